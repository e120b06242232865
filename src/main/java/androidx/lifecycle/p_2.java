/*
 * Interface with one method, m(), which returns a v_2.
 */
package androidx.lifecycle;

public interface p_2 {
    v_2 m();
}
