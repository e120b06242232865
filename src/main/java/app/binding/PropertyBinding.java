/*
 * Wraps a single PropertyView as a layout binding whose root is that view itself, with no
 * container around it.
 */
package app.binding;

import android.view.View;

import app.layout.LayoutBinding;

import com.valvotra.bnpl.core.view.PropertyView;

public final class PropertyBinding implements LayoutBinding {
    public final PropertyView property;

    public PropertyBinding(PropertyView property) {
        this.property = property;
    }

    @Override
    public final View getRoot() {
        return property;
    }
}
