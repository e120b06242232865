/*
 * Extends three interfaces and adds two String getters, an Object predicate, a flag and a
 * Collection getter.
 */
package androidx.lifecycle;

import java.util.Collection;

public interface d_2 extends f_2, b_2, e_2 {
    String b();

    String f();

    boolean h(Object p0);

    @Override
    int hashCode();

    boolean i();

    Collection l();
}
