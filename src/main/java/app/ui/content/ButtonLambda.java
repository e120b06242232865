/*
 * Captures every argument of a PullToRefreshIndicator call in final fields and calls
 * PullToRefreshIndicator again with those same values each time invoke runs. The first invoke
 * argument must be the Composer, and the second is not read.
 */
package app.ui.content;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class ButtonLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onScaleChange;
    public final float elevation;
    public final Modifier modifier;
    public final ComposableLambda colors;
    public final int changedFlags;

    public ButtonLambda(boolean enabled, Function0 onClick, Function1 onScaleChange, float elevation, Modifier modifier, ComposableLambda colors, int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onScaleChange = onScaleChange;
        this.elevation = elevation;
        this.modifier = modifier;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The stored flags get their lowest bit set and then pass through updateChangedFlags.
        // Compose reads that bit as a forced call, so the indicator body runs rather than skipping
        // on unchanged inputs.
        PullToRefreshComponents.PullToRefreshIndicator(this.enabled, this.onClick, this.onScaleChange, this.elevation, this.modifier, this.colors, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
