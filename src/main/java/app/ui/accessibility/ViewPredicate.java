/*
 * Single-method test on a View; ActionCompat keeps one as its resolver.
 */
package app.ui.accessibility;

import android.view.View;

public interface ViewPredicate {
    boolean test(View view);
}
