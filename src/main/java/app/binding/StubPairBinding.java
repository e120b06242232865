/*
 * Holds two DataStateStubView references and a kind; getRoot and getStubView both return the first
 * view, whatever kind is.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.DataStateStubView;

public final class StubPairBinding implements ViewBinding {
    public final DataStateStubView first;
    public final DataStateStubView second;
    public final int kind;

    public StubPairBinding(DataStateStubView first, DataStateStubView second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** For SyroDorSuccessfullyDialogFragment: the stub view, the binding's root. */
    public final DataStateStubView getStubView() {
        return first;
    }

    @Override
    public final View getRoot() {
        // Both branches return first, so kind does not change the root.
        return switch (kind) {
            case 0 -> first;
            default -> first;
        };
    }
}
