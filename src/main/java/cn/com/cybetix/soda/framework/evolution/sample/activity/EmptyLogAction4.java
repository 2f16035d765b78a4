package cn.com.cybetix.soda.framework.evolution.sample.activity;

import c.f.b.j;
import c.v;

import com.blankj.utilcode.util.ToastUtils;

final class EmptyLogAction4 extends j implements c.f.a.a_2 {
    public static final EmptyLogAction4 INSTANCE = new EmptyLogAction4();

    EmptyLogAction4() {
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
