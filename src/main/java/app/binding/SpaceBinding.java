package app.binding;

import android.view.View;
import android.widget.Space;

import app.layout.LayoutBinding;

/**
 * Binding whose root is a single Space.
 */
public final class SpaceBinding implements LayoutBinding {
    public final Space space;

    public SpaceBinding(Space space) {
        this.space = space;
    }

    @Override
    public final View getRoot() {
        return space;
    }
}
