/*
 * Wraps a single MaterialButton as a view binding whose root is that button itself, so the layout
 * has no container around it.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {
    public final MaterialButton button;

    public ButtonBinding(MaterialButton button) {
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return button;
    }
}
