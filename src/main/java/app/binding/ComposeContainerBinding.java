/*
 * Inflates the compose_container layout, whose root is itself a ComposeView, and exposes that one
 * view through both fields, with the first reported as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import app.R;
import app.layout.LayoutBinding;

public final class ComposeContainerBinding implements LayoutBinding {
    public final ComposeView first;
    public final ComposeView second;

    public ComposeContainerBinding(ComposeView first, ComposeView second) {
        this.first = first;
        this.second = second;
    }

    public static ComposeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so inflate returns the new view unattached while parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.compose_container, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a ComposeView; both fields
        // then refer to this same view.
        ComposeView view = (ComposeView) root;
        return new ComposeContainerBinding(view, view);
    }

    @Override
    public final View getRoot() {
        return first;
    }
}
