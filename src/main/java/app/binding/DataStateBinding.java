/*
 * Binds a ConstraintLayout screen holding a state stub, a ComposeView and a FrameLayout container.
 * bind looks each child up by id in a fixed order and either returns a binding with all four views
 * or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.R;

import com.valvotra.bnpl.core.view.DataStateStubView;

public final class DataStateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final DataStateStubView stub;
    public final ComposeView compose;
    public final FrameLayout container;

    public DataStateBinding(ConstraintLayout root, DataStateStubView stub, ComposeView compose, FrameLayout container) {
        this.root = root;
        this.stub = stub;
        this.compose = compose;
        this.container = container;
    }

    public static DataStateBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id for the error message.
        int id = R.id.data_scroll;
        DataStateStubView stub = (DataStateStubView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (stub != null) {
            id = R.id.feature_compose;
            ComposeView compose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (compose != null) {
                id = R.id.fragment_container;
                FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new DataStateBinding((ConstraintLayout) rootView, stub, compose, container);
                }
            }
        }
        // Example: the stub is found but feature_compose is not, so id holds feature_compose and
        // the message names that resource; the container is never looked up.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
