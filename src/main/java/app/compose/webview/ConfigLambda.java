/*
 * Replays one of two divider composables for recomposition: kind 0 calls
 * ComposeScreens.horizontalDivider and any other kind calls hairlineDivider, both with the stored
 * Modifier, color and masks.
 */
package app.compose.webview;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ConfigLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final long $color;
    /**
     * Holds the Modifier given to the constructor; both divider calls take it as their first
     * argument.
     */
    public final Modifier $thickness;
    public final int kind;

    public ConfigLambda(Modifier modifier, long color, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$thickness = modifier;
        this.$color = color;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composeContext = (Composer) obj;
                ((Integer) changed).getClass();
                // The incoming change argument is only cast; $$changed with its lowest bit set is
                // passed instead, so the rerun is forced, while $$default is forwarded unchanged.
                ComposeScreens.horizontalDivider(this.$thickness, this.$color, composeContext, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composeContext2 = (Composer) obj;
                ((Integer) changed).getClass();
                ComposeScreens.hairlineDivider(this.$thickness, this.$color, composeContext2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
