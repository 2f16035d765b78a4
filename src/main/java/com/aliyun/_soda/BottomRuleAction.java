/*
 * Function1 callback that adds rule 12 to a RelativeLayout.LayoutParams; addControllerPanelBg
 * applies it to its panel params so the panel is aligned to the container bottom.
 */
package com.aliyun._soda;

import android.widget.RelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 添加面板往底部对齐
 */
final class BottomRuleAction extends Lambda implements Function1 {
    public static final BottomRuleAction INSTANCE = new BottomRuleAction();

    @Override
    public Object invoke(Object o) {
        // The generic entry casts its argument, so any other params type throws
        // ClassCastException.
        invoke((RelativeLayout.LayoutParams) o);
        return Unit.INSTANCE;
    }

    public final void invoke(RelativeLayout.LayoutParams params) {
        params.addRule(12);
    }

    BottomRuleAction() {
        super(1);
    }
}
