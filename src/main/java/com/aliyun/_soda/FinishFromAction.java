/*
 * Function0 callback holding the Activity that opened the text-to-picture editor and finishing it
 * when the editor's close button fires.
 */
package com.aliyun._soda;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 关闭打开编辑文字图片的页面
 */
final class FinishFromAction extends Lambda implements Function0 {
    final Activity activity;

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        this.activity.finish();
    }

    FinishFromAction(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
