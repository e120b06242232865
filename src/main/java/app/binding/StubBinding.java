/*
 * Binds a layout root that is either a LinearLayoutCompat or a DataStateStubView, with kind
 * choosing the cast in getRoot. inflate builds the order items layout and always uses kind 0.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.R;

import com.valvotra.bnpl.core.view.DataStateStubView;

public final class StubBinding implements ViewBinding {
    public final ViewGroup group;
    public final int kind;

    public StubBinding(ViewGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final View getRoot() {
        // kind 0 expects a LinearLayoutCompat; every other value casts to DataStateStubView, and a
        // mismatch throws ClassCastException.
        return switch (kind) {
            case 0 -> (LinearLayoutCompat) group;
            default -> (DataStateStubView) group;
        };
    }

    /**
     * For `BaseOrderFragment` (`StubBinding.inflate(inflater, container, false)`): the list layout
     * (`layout_order_items`) of an order screen that draws no view of its own.
     */
    public static StubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_order_items, parent, attachToParent);
        // When attached, inflate returns parent rather than the new view, so the new root is taken
        // as parent's last child and parent must be non-null; when not attached, inflate's result
        // is the layout root itself.
        return new StubBinding((ViewGroup) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root), 0);
    }
}
