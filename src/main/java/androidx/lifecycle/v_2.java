/*
 * Extends c_2 with c(), which returns a q.
 */
package androidx.lifecycle;

public interface v_2 extends c_2 {
    q c();
}
