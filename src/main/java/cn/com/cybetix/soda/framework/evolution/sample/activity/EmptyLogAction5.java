package cn.com.cybetix.soda.framework.evolution.sample.activity;

import c.f.b.j;
import c.v;

import com.blankj.utilcode.util.ToastUtils;

final class EmptyLogAction5 extends j implements c.f.a.a_2 {
    public static final EmptyLogAction5 INSTANCE = new EmptyLogAction5();

    EmptyLogAction5() {
        super(0);
    }

    @Override
    public Object invoke() {
        logBlank();
        return v.a;
    }

    public final void logBlank() {
        ToastUtils.showFormat("", new Object[0]);
    }
}
