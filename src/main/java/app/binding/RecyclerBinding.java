/*
 * Binds a FrameLayout that holds one RecyclerView; the frame is the root and the list is exposed
 * so callers can reach it directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final FrameLayout container;
    public final RecyclerView list;

    public RecyclerBinding(FrameLayout container, RecyclerView list) {
        this.container = container;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return container;
    }
}
