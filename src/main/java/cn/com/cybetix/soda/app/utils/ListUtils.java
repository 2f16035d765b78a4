package cn.com.cybetix.soda.app.utils;

import java.util.List;

/**
 * List helpers that accept null lists and out-of-range indexes instead of throwing.
 */
public abstract class ListUtils {

    /**
     * 获取列表中的最后一个元素，如果列表为空，则返回null
     *
     * @param items 输入列表
     * @return 列表中的最后一个元素，如果列表为空，则为null
     */
    public static Object getLast(List items) {
        // For a null or empty list the index is -1, so null is returned.
        return getItemSafe(items, sizeOf(items) - 1);
    }

    /**
     * 按索引安全地访问元素
     * 如果索引超出范围或列表为空，则返回null
     *
     * @param items 输入列表
     * @param idx    输入索引
     * @return 指定索引处的元素，如果索引无效，则为null
     */
    public static <T> T getItemSafe(List<T> items, int idx) {
        int listSize = sizeOf(items);
        // A stored null element also returns null, so null does not prove the index was invalid.
        if (listSize <= 0 || idx < 0 || listSize <= idx) {
            return null;
        }
        return items.get(idx);
    }

    /**
     * 返回列表的大小
     *
     * @param items 输入列表
     * @return 列表的大小，如果列表为null，则为0
     */
    public static int sizeOf(List items) {
        return items == null ? 0 : items.size();
    }

    /**
     * 检查列表是否为空（大小为0或null）
     *
     * @param items 输入列表
     * @return 如果列表为空，则为true，否则为false
     */
    public static boolean isEmpty(List items) {
        return sizeOf(items) == 0;
    }
}
