/*
 * Extends b_2 with a list getter, a boolean flag and an e_2 getter.
 */
package androidx.lifecycle;

import java.util.List;

public interface w_2 extends b_2 {
    List a();

    boolean e();

    e_2 g();
}
