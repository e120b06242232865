/*
 * Two-argument function that re-runs LazyFactory.OrderActionContent with seven captured values and
 * the composer it is given, returning Unit.
 */
package app.touch;

import app.presentation.MultiServiceAdapter;

import app.request.LazyFactory;

import app.state2.Resource;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class OrderActionHandler implements Function2 {
    public final MultiServiceAdapter context;
    public final boolean enabled;
    /**
     * Change flags captured at creation; bit 0 is set on them on every call.
     */
    public final int flags;
    public final Function1 content;
    public final Resource request;
    public final Function0 onCancel;
    public final Function0 onConfirm;

    public OrderActionHandler(
            final MultiServiceAdapter context,
            final Resource request,
            final boolean enabled,
            final Function0 onConfirm,
            final Function0 onCancel,
            final Function1 content,
            final int flags
    ) {
        this.context = context;
        this.request = request;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.content = content;
        this.flags = flags;
    }

    /**
     * The second argument must be an Integer, or the cast throws ClassCastException; its value is
     * not used. The stored flags get bit 0 set (for example 4 becomes 5) and pass through
     * updateChangedFlags before the call.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer) o2).intValue();
        LazyFactory.OrderActionContent(this.context, this.request, this.enabled, this.onConfirm, this.onCancel, this.content, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
