package app.touch;

import app.presentation.MultiServiceAdapter;

import app.request.LazyFactory;

import app.state2.Resource;

import al.C_2;


import pl.a_2;
import pl.k;
import pl.n;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Lambda that re-invokes OrderActionContent with the captured arguments.
 */
public final class OrderActionHandler implements n {
    public final MultiServiceAdapter context;
    public final boolean enabled;
    public final int flags;
    public final k content;
    public final Resource request;
    public final a_2 onCancel;
    public final a_2 onConfirm;

    public OrderActionHandler(
            final MultiServiceAdapter context,
            final Resource request,
            final boolean enabled,
            final a_2 onConfirm,
            final a_2 onCancel,
            final k content,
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

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer) o2).intValue();
        // ORing in bit 0 forces recomposition of the call, for example flags 4 becomes 5 before it
        // is passed through C.
        LazyFactory.OrderActionContent(this.context, this.request, this.enabled, this.onConfirm, this.onCancel, this.content, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return C_2.a;
    }
}
