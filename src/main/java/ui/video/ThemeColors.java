/*
 * Defines four shared GradientSpec constants at class load: three single-color specs built with
 * Compose Color from fixed values, and one taken from ResultKt.gradientNavySolid.
 */
package ui.video;

import app.crypto.ResultKt;
import vp.Color2;
import vp.ColorSpaces;
import vp.ColorValue;
import vp.GradientSpec;

public abstract class ThemeColors {
    public static final GradientSpec primaryColor;
    public static final GradientSpec neutralColor;
    public static final GradientSpec surfaceColor;
    public static final GradientSpec errorColor;

    static {
        // Touches the companion so its class is initialized first.
        ColorSpaces colorSpaces = Color2.DEFAULT;
        primaryColor = new GradientSpec(new ColorValue(androidx.compose.ui.graphics.ColorKt.Color(4043309055L)));
        neutralColor = ResultKt.gradientNavySolid();
        // surfaceColor and errorColor are built from the same color value, so they look identical
        // but are separate GradientSpec objects.
        surfaceColor = new GradientSpec(new ColorValue(androidx.compose.ui.graphics.ColorKt.Color(316069605)));
        errorColor = new GradientSpec(new ColorValue(androidx.compose.ui.graphics.ColorKt.Color(316069605)));
    }
}
