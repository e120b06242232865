/*
 * Wraps a single Space view as a binding whose root is that Space itself.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

public final class SpaceBinding implements ViewBinding {
    public final Space space;

    public SpaceBinding(Space space) {
        this.space = space;
    }

    @Override
    public final View getRoot() {
        return space;
    }
}
