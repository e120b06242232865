/*
 * Click listener that runs a captured Function0 on each click. Whatever n is, the click invokes
 * action exactly once and returns. The branches differ only in whether they first read the
 * DEFAULT_VALUE field of ErrorStubView (for 1 and 2) or PropertyView (for values other than 0, 1
 * and 2).
 */
package app.screen2;

import android.view.View;

import com.valvotra.bnpl.core.view.ErrorStubView;
import com.valvotra.bnpl.core.view.PropertyView;

import kotlin.jvm.functions.Function0;

public final class ClickAction implements View.OnClickListener {
    public final int n;
    public final Function0 action;

    public ClickAction(final int n, final Function0 action) {
        this.n = n;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.n) {
            default: {
                final int defaultValue = PropertyView.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 2: {
                final int defaultValue = ErrorStubView.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 1: {
                final int defaultValue = ErrorStubView.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 0: {
                action.invoke();
                return;
            }
        }
    }
}
