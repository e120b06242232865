/*
 * Stores the arguments of one composable call and, on invoke, forwards them unchanged to
 * PullToRefreshComponents.PullToRefreshSpinner when caseIndex is 0, or to ImageDefaults.ImageLayer
 * for any other caseIndex. Both targets take the same parameter list, so one set of fields serves
 * both. The Composer arrives as the first invoke argument, and the second is ignored.
 */
package app.ui.content;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


import ui.theme.ImageDefaults;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class LayoutLambda implements Function2 {
    /**
     * 0 picks the spinner; every other value picks the image layer.
     */
    public final int caseIndex;
    public final Modifier modifier;
    public final ComposableLambda colorA;
    public final ComposableLambda colorB;
    public final ComposableLambda colorC;
    public final ComposableLambda colorD;
    public final int padding;
    public final long delayMillis;
    public final long durationMillis;
    public final M0.a_2 colors;
    public final ComposableLambda textStyle;
    /**
     * flagsA is the changed-flags value, and flagsB is passed through unchanged as the trailing
     * int argument.
     */
    public final int flagsA;
    public final int flagsB;

    public LayoutLambda(Modifier modifier, ComposableLambda colorA, ComposableLambda colorB, ComposableLambda colorC, ComposableLambda colorD, int padding, long delayMillis, long durationMillis, M0.a_2 colors, ComposableLambda textStyle, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorD = colorD;
        this.padding = padding;
        this.delayMillis = delayMillis;
        this.durationMillis = durationMillis;
        this.colors = colors;
        this.textStyle = textStyle;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.caseIndex) {
            case 0:
                // Setting the lowest bit before updateChangedFlags marks the call as forced, so
                // the target does not skip. For example, flagsA 6 becomes 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                PullToRefreshComponents.PullToRefreshSpinner(this.modifier, this.colorA, this.colorB, this.colorC, this.colorD, this.padding, this.delayMillis, this.durationMillis, this.colors, this.textStyle, (Composer) o, changed, this.flagsB);
                break;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                ImageDefaults.ImageLayer(this.modifier, this.colorA, this.colorB, this.colorC, this.colorD, this.padding, this.delayMillis, this.durationMillis, this.colors, this.textStyle, (Composer) o, changed2, this.flagsB);
                break;
        }
        return Unit.INSTANCE;
    }
}
