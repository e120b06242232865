/*
 * Holds two ComposeView references for one layout and reports the first as the root; the second is
 * kept only as a field for callers to read.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {
    public final ComposeView first;
    public final ComposeView second;

    public ComposeBinding(ComposeView first, ComposeView second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return first;
    }
}
