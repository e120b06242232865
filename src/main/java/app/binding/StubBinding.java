package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.layout.LayoutBinding;

import com.valvotra.bnpl.core.view.DataStateStubView;

/**
 * kind picks the root type: 0 is a LinearLayoutCompat, any other value a DataStateStubView.
 */
public final class StubBinding implements LayoutBinding {
    public final ViewGroup group;
    public final int kind;

    public StubBinding(ViewGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final View getRoot() {
        // The cast throws if kind does not match the group's real type.
        return switch (kind) {
            case 0 -> (LinearLayoutCompat) group;
            default -> (DataStateStubView) group;
        };
    }
}
