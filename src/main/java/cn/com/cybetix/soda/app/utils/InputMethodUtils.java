/*
 * Drops the input method manager's hold on views of one context by nulling, through reflection,
 * three of its view fields when they point into that context. The fields are read in a fixed
 * order, and a field that is null or not a View is skipped. The first view belonging to another
 * context ends the whole pass, so later fields stay as they are.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 输入法工具类
 * 提供输入法相关的操作方法，包括清理输入法引用等功能
 */
public abstract class InputMethodUtils {

    /**
     * 清理InputMethodManager中对给定Context的引用
     *
     * 此方法通过反射访问InputMethodManager的内部字段，
     * 遇到属于其他Context的View时停止清理
     *
     * @param targetContext 需要清理引用的上下文对象
     */
    public static void clearInputMethodReferences(Context targetContext) {
        if (targetContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) targetContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // input method manager not found, no need for cleanup
        if (imm == null) return;

        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : fieldNames) {
            try {
                // getDeclaredField looks only on the manager's runtime class; a missing name
                // throws and lands in the catch below, which moves on to the next field.
                Field field = imm.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                // 获取字段值
                Object value = field.get(imm);
                
                // 如果字段不包含View类型的引用，不需要清理
                if (value == null || !(value instanceof View)) {
                    continue;
                }

                // 获取View的Context
                Context contextFromField = ((View) value).getContext();
                
                // 如果字段上Context与给定的相同，应该清空字段
                if (contextFromField == targetContext) {
                    field.set(imm, null);
                } else {
                    // 属于其他Context，停止清理
                    return;
                }
            } catch (Throwable t) {
                // 打印异常后继续处理下一个字段
                t.printStackTrace();
            }
        }
    }
}
