/*
 * Extends v_2 with d(), which returns an h_2.
 */
package androidx.lifecycle;

public interface m_2 extends v_2 {
    h_2 d();
}
