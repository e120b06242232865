/*
 * Extends v_2 and Function1; narrows c() to t_2 and adds a one-argument get.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public interface u_2 extends v_2, Function1 {
    t_2 c();

    Object get(Object p0);
}
