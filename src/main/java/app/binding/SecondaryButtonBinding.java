package app.binding;

import android.view.View;

import app.layout.LayoutBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding whose root is the secondary button itself.
 */
public final class SecondaryButtonBinding implements LayoutBinding {
    public final MaterialButton button;

    public SecondaryButtonBinding(MaterialButton button) {
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return button;
    }
}
