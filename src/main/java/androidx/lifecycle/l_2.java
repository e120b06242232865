/*
 * Combines u_2 and m_2, narrows d() to return k, and adds a two-argument void method.
 */
package androidx.lifecycle;

public interface l_2 extends u_2, m_2 {
    k d();

    void k(Object p0, Object p1);
}
