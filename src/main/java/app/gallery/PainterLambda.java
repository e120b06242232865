/*
 * Captures the arguments of one SaveCardActions.show call and repeats that call when invoked with
 * a Composer. The arguments are an item, three float sizes, an Interval style, a format mode, a
 * text supplier and the change flags.
 */
package app.gallery;

import app.util.SaveCardActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ranges.Interval;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
public final class PainterLambda implements Function2 {
    public final Object item;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float interval;
    public final Interval style;
    public final int formatMode;
    public final Function0 text;
    public final int changed;

    /**
     * The last argument, named color, is stored as the change flags, not as a colour value.
     */
    public PainterLambda(Object item, float horizontalPadding, float verticalPadding, float interval, Interval style, int formatMode, Function0 text, int color) {
        this.item = item;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.interval = interval;
        this.style = style;
        this.formatMode = formatMode;
        this.text = text;
        this.changed = color;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 is set on the saved flags before updateChangedFlags; the Integer argument is only
        // cast and then ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SaveCardActions.show(this.item, this.horizontalPadding, this.verticalPadding, this.interval, this.style, this.formatMode, this.text, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
