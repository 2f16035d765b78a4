/*
 * Kotlin reference to a property read with two arguments. It is never bound to a receiver, invoke
 * forwards both arguments to get, and its reflection data comes from Reflection.property2.
 */
package kotlin.jvm.internal;

import reflect.Property2;
import reflect.Reflected;

public abstract class Property2Reference extends PropertyReference implements Property2 {
    public Property2Reference(Class owner, String name, String signature, int i) {
        // NO_RECEIVER is passed because both arguments are supplied at call time instead of being
        // captured when the reference is created.
        super(CallableReference.NO_RECEIVER, owner, name, signature, i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return get(obj, obj2);
    }

    @Override
    protected Reflected computeReflected() {
        return Reflection.property2(this);
    }

    @Override
    public Property2.Getter getGetter() {
        ((Property2) getReflected()).getGetter();
        return null;
    }
}
