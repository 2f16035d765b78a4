package cn.com.cybetix.soda.app.utils;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava消费者工具类
 * 提供预定义的常用Consumer实例
 */
public abstract class RxConsumers {

    /**
     * 无操作的Consumer，用于忽略Observable的值
     */
    public static final Consumer emptyConsumer = value -> ignoreValue(value);

    /**
     * 忽略错误的Consumer，用于处理Observable的错误
     */
    public static final Consumer errorConsumer = error -> ignoreError((Throwable) error);

    /**
     * 记录错误的Consumer，把Observable的错误写进日志
     */
    public static final Consumer<Throwable> errorLogConsumer = error -> Log.e("RxConsumers", String.valueOf(error.getMessage()), error);

    /**
     * 忽略泛型值的辅助方法
     */
    private static void ignoreValue(Object ignore) {
    }

    /**
     * 忽略异常的辅助方法
     */
    private static void ignoreError(Throwable ignore) {
    }
}
