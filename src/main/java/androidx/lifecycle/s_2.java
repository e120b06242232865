/*
 * Extends v_2 and Function0; narrows c() to r_2 and adds a no-argument get().
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

public interface s_2 extends v_2, Function0 {
    r_2 c();

    Object get();
}
