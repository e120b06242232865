/*
 * Layout-coordinates callback that reduces a packed 64-bit size to one float through density.J and
 * writes an offset Dp into a shared MutableState. When that float exceeds the matching bound, the
 * offset is the padding plus half of the overflow; otherwise it is the padding alone.
 * SpacedLayoutContent builds one instance in mode 1 for a horizontal fill and one in mode 0 for a
 * vertical fill, each with its own state.
 */
package app.flow2;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class OffsetStateUpdater implements Function1 {

    /**
     * Any value other than 0 takes the default branch.
     */
    public final int mode;
    public final Density density;
    public final MutableState offsetState;
    /**
     * Base offset that is written when there is no overflow and added to half the overflow when
     * there is.
     */
    public final float padding;
    public final BoxWithConstraintsScope bounds;

    public OffsetStateUpdater(Density density, MutableState offsetState, BoxWithConstraintsScope bounds, float padding, int mode) {
        this.mode = mode;
        this.density = density;
        this.offsetState = offsetState;
        this.bounds = bounds;
        this.padding = padding;
    }

    // mode 0 centers on the height (low 32 bits of the size), otherwise on the width (high 32 bits)
    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        androidx.compose.ui.layout.LayoutCoordinates coordinates = (androidx.compose.ui.layout.LayoutCoordinates) obj;
        switch (mode) {
            case 0:
                // Masking with 4294967295L keeps the low 32 bits, and the int cast reads them as a
                // signed value.
                float heightDp = density.J((int) (coordinates.m() & 4294967295L));
                // Example: J yields 120, bounds.a() is 100 and padding is 8, so the result is 8 +
                // (120 - 100) / 2 = 18. If J yields 90, the result is 8. Equal values also give 8
                // because the comparison is strict.
                float offset = Float.compare(heightDp, bounds.a()) > 0 ? padding + ((heightDp - bounds.a()) / 2) : padding;
                Dp dimensionValue = new Dp(offset);
                // Writing a new Dp into the snapshot state lets readers of offsetState see the
                // updated offset.
                offsetState.setValue(dimensionValue);
                return Unit.INSTANCE;
            default:
                // The arithmetic shift by 32 moves the high word down before the int cast.
                float widthDp = density.J((int) (coordinates.m() >> 32));
                // This mirrors mode 0, but compares against bounds.b().
                float offset2 = Float.compare(widthDp, bounds.b()) > 0 ? padding + ((widthDp - bounds.b()) / 2) : padding;
                Dp dimensionValue2 = new Dp(offset2);
                offsetState.setValue(dimensionValue2);
                return Unit.INSTANCE;
        }
    }
}
