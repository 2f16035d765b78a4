/*
 * Kotlin property reference for a property read with one argument. invoke forwards to get, and
 * reflection-backed calls such as getDelegate go through the Property1 built by
 * Reflection.property1.
 */
package kotlin.jvm.internal;

import reflect.Property1;
import reflect.Reflected;

public abstract class Property1Reference extends PropertyReference implements Property1 {
    /**
     * The receiver obj and the int are passed unchanged to PropertyReference.
     */
    public Property1Reference(Object obj, Class owner, String name, String signature, int i) {
        super(obj, owner, name, signature, i);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    protected Reflected computeReflected() {
        return Reflection.property1(this);
    }

    @Override
    public Property1.Getter getGetter() {
        ((Property1) getReflected()).getGetter();
        return null;
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((Property1) getReflected()).getDelegate(obj);
    }
}
