package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.valvotra.bnpl.R;

import com.valvotra.bnpl.core.view.AppTextView;
import com.valvotra.bnpl.core.view.DataStateStubView;

/**
 * kind only marks which constructor was used; both kinds return the same root.
 */
public final class StubLinearBinding implements ViewBinding {
    public final LinearLayout root;
    public final DataStateStubView stub;
    public final int kind;
    /** The screen's title (kind 1's text view; null for kind 0). */
    public final AppTextView title;

    // kind==0
    public StubLinearBinding(LinearLayout root, DataStateStubView stub) {
        this.kind = 0;
        this.root = root;
        this.stub = stub;
        this.title = null;
    }

    // kind==1
    public StubLinearBinding(LinearLayout root, DataStateStubView stub, AppTextView message) {
        this.kind = 1;
        this.root = root;
        this.stub = stub;
        this.title = message;
    }

    @Override
    public final View getRoot() {
        return switch (kind) {
            case 0 -> root;
            default -> root;
        };
    }

    /**
     * For `SelectCardFragment`, which binds its layout (`fragment_refreshed`) through this: the root,
     * its state stub and its title.
     */
    public static StubLinearBinding bind(View view) {
        return new StubLinearBinding((LinearLayout) view, view.findViewById(R.id.stub), view.findViewById(R.id.title));
    }
}
