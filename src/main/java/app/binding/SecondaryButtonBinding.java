/*
 * Wraps a single MaterialButton as a view binding; the button is the root, so the layout holds
 * nothing else.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class SecondaryButtonBinding implements ViewBinding {
    public final MaterialButton button;

    public SecondaryButtonBinding(MaterialButton button) {
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return button;
    }
}
