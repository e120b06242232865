/*
 * Two-argument function that re-runs LazyFactory.OrderRefreshContent with six captured values and
 * the composer it is given, returning Unit.
 */
package app.touch;

import app.presentation.MultiServiceAdapter;

import app.request.LazyFactory;

import app.state2.Ready;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class OrderRefreshHandler implements Function2 {
    public final MultiServiceAdapter context;
    public final boolean enabled;
    public final PaddingValues form;
    public final Function0 onDone;
    public final Function2 parent;
    public final Ready request;

    public OrderRefreshHandler(
            final MultiServiceAdapter context,
            final Ready request,
            final PaddingValues form,
            final Function2 parent,
            final boolean enabled,
            final Function0 onDone,
            final int n
    ) {
        this.context = context;
        this.request = request;
        this.form = form;
        this.parent = parent;
        this.enabled = enabled;
        this.onDone = onDone;
    }

    /**
     * The second argument is only checked as an Integer, and the cast throws ClassCastException
     * otherwise. Its value does not reach the call, which always passes updateChangedFlags(1).
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer) o2).getClass();
        LazyFactory.OrderRefreshContent(this.context, this.request, this.form, this.parent, this.enabled, this.onDone, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
