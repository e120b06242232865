/*
 * Turns a requested line count into height constraints by laying out sample text with the stored
 * style, density and font resolver. defaultStyle is derived once in the constructor from the given
 * style and layoutInput. The first measureLines call measures the probe line and the two-line
 * probe, stores the one-line height and the extra height per added line, and later calls reuse
 * them while they are not NaN.
 */
package app.compose.util;

import androidx.compose.ui.text.TextStyle;


import app.ui.accessibility.AppUtilKt;

import app.ui.util2.AppState;
import app.ui.util2.ColorMath;
import app.ui.util2.ConstraintPacker;
import app.ui.util2.DiscountResolver;

import app.util.SaveCardActions;

public final class TextLayoutCache {
    public static TextLayoutCache instance;
    public final DiscountResolver layoutInput;
    public final TextStyle paragraphStyle;
    public final AppState density;
    public final androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver;
    public final TextStyle defaultStyle;
    /**
     * Extra height that each line after the first adds; NaN until the first measureLines call
     * fills it.
     */
    public float cachedHeight;
    /**
     * Height of the one-line probe; NaN until first measured.
     */
    public float cachedBaseline;

    public TextLayoutCache(DiscountResolver discountResolver, TextStyle batteryStatus, AppState appState,
            androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver) {
        this.layoutInput = discountResolver;
        this.paragraphStyle = batteryStatus;
        this.density = appState;
        this.fontFamilyResolver = fontFamilyResolver;
        this.defaultStyle = AppUtilKt.applyLayoutDirection(batteryStatus, discountResolver);
        this.cachedHeight = Float.NaN;
        this.cachedBaseline = Float.NaN;
    }

    /**
     * Returns j with only its minimum height replaced; the minimum and maximum widths and the
     * maximum height are copied from j.
     */
    public final long measureLines(int i, long j) {
        float b2 = this.cachedBaseline;
        float height = this.cachedHeight;
        int i3 = 0;
        // Measures one and two lines once to get the first-line height and the per-line step.
        if (Float.isNaN(b2) || Float.isNaN(height)) {
            long j2 = ConstraintPacker.create(0, 0, 15);
            b2 = SaveCardActions.measure(LineHeightProbe.probeText, this.defaultStyle, j2, this.density, this.fontFamilyResolver, 1, 96).height();
            long j3 = ConstraintPacker.create(0, 0, 15);
            height = SaveCardActions.measure(LineHeightProbe.probePair, this.defaultStyle, j3, this.density, this.fontFamilyResolver, 2, 96).height() - b2;
            this.cachedBaseline = b2;
            this.cachedHeight = height;
        }
        if (i != 1) {
            // Example: a one-line height of 20 and a step of 18 with i = 3 give round(18 * 2 + 20)
            // = 56, which is then cut to maxHeight(j) if that is lower; negative results become 0.
            int round = Math.round(height * (i - 1) + b2);
            if (round >= 0) {
                i3 = round;
            }
            int maxHeight = ColorMath.maxHeight(j);
            if (i3 > maxHeight) {
                i3 = maxHeight;
            }
        } else {
            // A single line keeps the incoming minimum height rather than a measured one.
            i3 = ColorMath.minHeight(j);
        }
        return ConstraintPacker.of(ColorMath.minWidth(j), ColorMath.maxWidth(j), i3, ColorMath.maxHeight(j));
    }
}
