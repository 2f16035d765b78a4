/*
 * A shared no-argument Kotlin function object: invoke runs logBlank, which shows a short toast
 * through ToastUtils, then returns Unit, as a () -> Unit must.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.blankj.utilcode.util.ToastUtils;

final class MoreClickAction extends Lambda implements Function0 {
    public static final MoreClickAction INSTANCE = new MoreClickAction();

    MoreClickAction() {
        // Arity zero, matching the no-argument invoke.
        super(0);
    }

    @Override
    public Object invoke() {
        logBlank();
        return Unit.INSTANCE;
    }

    public final void logBlank() {
        ToastUtils.showShort("", new Object[0]);
    }
}
