/*
 * Compose content callback that, when invoked with a Composer, draws one of three composables
 * chosen by kind. It passes along the stored session token and input item, and returns Unit.
 */
package app.scheduler;

import app.profile.ui.ProfileComponents;

import app.profile.ui.UiComponents;

import app.ui.util2.WidgetScreenRenderer;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ActionRunner implements Function2 {

    // Selects which composable this runner renders.
    public final int kind;

    /**
     * Passed unchanged to whichever composable kind selects.
     */
    public final long sessionToken;
    public final Object inputItem;

    /**
     * The caller must pair kind with a matching inputItem type, since invoke casts inputItem
     * according to kind.
     */
    public ActionRunner(final long sessionToken, final Object inputItem, final int n, final int kind) {
        this.kind = kind;
        this.sessionToken = sessionToken;
        this.inputItem = inputItem;
    }

    /**
     * Fixes kind at 1. Because inputItem here is an ImmutableList, the cast in the kind-1 branch
     * succeeds.
     */
    public ActionRunner(final kotlinx.collections.immutable.ImmutableList inputItem, final long sessionToken, final int n) {
        this.kind = 1;
        this.inputItem = inputItem;
        this.sessionToken = sessionToken;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final int kind = this.kind;
        // p0 must be a Composer or the cast throws.
        final Composer composeContext = (Composer) p0;
        switch (kind) {
            case 0: {
                // Kind 0 requires inputItem to be an kotlinx.collections.immutable.ImmutableList, otherwise the cast throws.
                UiComponents.ButtonRow(RecomposeScopeImplKt.updateChangedFlags(0x1), this.sessionToken, (kotlinx.collections.immutable.ImmutableList) this.inputItem, composeContext);
                break;
            }
            case 1: {
                // Kind 1 also casts inputItem to ImmutableList and passes changed flags built from
                // 0x1.
                WidgetScreenRenderer.render(RecomposeScopeImplKt.updateChangedFlags(0x1), this.sessionToken, (kotlinx.collections.immutable.ImmutableList) this.inputItem, composeContext);
                break;
            }
            // Every kind other than 0 and 1 lands here and needs inputItem to be an ComposableLambda.
            default: {
                // This branch passes 0x31 to updateChangedFlags instead of 0x1, and here the token
                // comes first in the argument order.
                ProfileComponents.render(this.sessionToken, (ComposableLambda) this.inputItem, composeContext, RecomposeScopeImplKt.updateChangedFlags(0x31));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
