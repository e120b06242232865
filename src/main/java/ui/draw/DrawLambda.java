/*
 * Composable callback that re-invokes a rendering call with stored arguments, choosing the call by
 * variant. Each invoke takes the Composer first and an Integer second; the Integer is only cast.
 * It passes flags | 1 through updateChangedFlags as the changed mask.
 */
package ui.draw;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.ui5.CardSheet;

import ui.content.ContentSpec;
import ui.metrics.DisplayDensity;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DrawLambda implements Function2 {
    public final int variant;
    public final ContentSpec content;
    public final Modifier state;
    public final DisplayDensity density;
    public final Function2 paint;
    public final int flags;

    public DrawLambda(
            ContentSpec content, Modifier state, DisplayDensity density, Function2 paint, int flags, int i) {
        this.variant = i;
        this.content = content;
        this.state = state;
        this.density = density;
        this.paint = paint;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Variant 0 renders through CardSheet.display with the stored content, modifier,
            // density and paint.
            case 0:
                Composer composeContext = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 of flags tells Compose to run the call again rather than skip it.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ContentSpec content = this.content;
                Modifier modifier = this.state;
                DisplayDensity density = this.density;
                Function2 paint = this.paint;
                CardSheet.display(content, modifier, density, paint, composeContext, changed);
                return Unit.INSTANCE;
            // Any other variant calls render on the content itself.
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.content.render(this.state, this.density, this.paint, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
