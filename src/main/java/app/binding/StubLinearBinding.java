package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.layout.LayoutBinding;

import com.valvotra.bnpl.core.view.AppTextView;
import com.valvotra.bnpl.core.view.DataStateStubView;

/**
 * kind only marks which constructor was used; both kinds return the same root.
 */
public final class StubLinearBinding implements LayoutBinding {
    public final LinearLayout root;
    public final DataStateStubView stub;
    public final int kind;

    // kind==0
    public StubLinearBinding(LinearLayout root, DataStateStubView stub) {
        this.kind = 0;
        this.root = root;
        this.stub = stub;
    }

    // kind==1
    public StubLinearBinding(LinearLayout root, DataStateStubView stub, AppTextView message) {
        this.kind = 1;
        this.root = root;
        this.stub = stub;
    }

    @Override
    public final View getRoot() {
        return switch (kind) {
            case 0 -> root;
            default -> root;
        };
    }
}
