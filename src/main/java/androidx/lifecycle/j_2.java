/*
 * Combines s_2 and m_2, narrowing d() to return an i_2.
 */
package androidx.lifecycle;

public interface j_2 extends s_2, m_2 {
    i_2 d();
}
