/*
 * Function0 callback that finishes the Activity held as a Context; it is installed as the nav bar
 * close listener after the container's context has been checked.
 */
package com.aliyun._soda;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 关闭 nav 所在的 Activity
 */
final class FinishActivityAction extends Lambda implements Function0 {
    final Context context;

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        ((Activity) this.context).finish();
    }

    FinishActivityAction(Context context) {
        super(0);
        this.context = context;
    }
}
