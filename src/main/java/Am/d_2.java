package Am;

import kotlin.jvm.functions.Function0;

/**
 * Single shared instance; invoke reads the lazily held value of kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns.f.
 */
public final class d_2 implements Function0 {
    public static final d_2 a = new d_2();

    @Override
    public final Object invoke() {
        e_2 owner = e_2.a;
        return (kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns) kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns.f.getValue();
    }
}
