/*
 * Builds fixed style constants once, during class initialization. colors wraps a ThemePair of two
 * three-entry ThemeSets whose ContentOptions share 12-unit insets and differ in their gradients.
 * textStyles pairs two ThemeSets of ConfigKeys with 10-unit insets that differ only in their
 * Offsets. typography holds ComponentShapes built from corner sizes 38 and 24.
 */
package app.compose.state;

import app.crypto.ResultKt;
import app.style.ComponentShapes;
import app.style.CornerSize;
import content.ContentOptions;
import gradient.Color2;
import gradient.ColorSpaces;
import gradient.GradientColors;
import gradient.GradientSpec;
import insets.EdgeInsets;
import offsets.Offsets;
import themeset.ThemeSet;
import themepair.ThemePair;
import graphics.MathUtils;

public abstract class Theme {
    public static final StateKey colors;
    public static final ThemePair textStyles;
    public static final ComponentShapes typography;

    static {
        // The 12-unit insets go to the colors entries and the 10-unit ones to the textStyles
        // entries.
        EdgeInsets edgeInsets = new EdgeInsets(12, 12, 12, 12);
        EdgeInsets edgeInsets2 = new EdgeInsets(10, 10, 10, 10);
        ColorSpaces colorSpaces = GradientSpec.DEFAULT;
        ContentOptions contentOptions = new ContentOptions(ResultKt.gradientSilverToPearl(), null, edgeInsets, null, null, 58);
        ContentOptions contentOptions2 = new ContentOptions(ResultKt.gradientIndigoToViolet(), null, edgeInsets, null, null, 58);
        ContentOptions contentOptions3 = new ContentOptions(ResultKt.gradientTealToGreen(), null, edgeInsets, null, null, 58);
        ThemeSet texter2CookiesDetector = new ThemeSet(
                contentOptions,
                contentOptions3,
                contentOptions2);

        // The first and third entries here use two-stop gradients built from raw color longs via
        // MathUtils.color, while the middle one reuses the teal-to-green gradient.
        ThemeSet texter2GaClientName = new ThemeSet(
                new ContentOptions(new Color2(new GradientColors(MathUtils.color(4279026765L), MathUtils.color(4279750741L))), null, edgeInsets, null, null, 58),
                new ContentOptions(ResultKt.gradientTealToGreen(), null, edgeInsets, null, null, 58),
                new ContentOptions(new Color2(new GradientColors(MathUtils.color(4278297917L), MathUtils.color(4283098999L))), null, edgeInsets, null, null, 58));

        // The first set holds the silver, teal and indigo gradients in that order.
        ThemePair appomattoxColorset = new ThemePair(texter2CookiesDetector, texter2GaClientName);
        colors = new StateKey(appomattoxColorset);

        // The two Offsets mirror each other: the 16 is in the third position for the first
        // ThemeSet and in the first position for the second.
        Offsets offsets = new Offsets(2, 2, 16, 2);
        Offsets offsets2 = new Offsets(16, 2, 2, 2);

        ConfigKey light1 = new ConfigKey(new ContentOptions(ResultKt.gradientWhiteSolid(), null, edgeInsets2, null, null, 58), offsets);
        ConfigKey light2 = new ConfigKey(new ContentOptions(ResultKt.gradientSilverToPearl(), null, edgeInsets2, null, null, 58), offsets);
        ThemeSet lightTheme = new ThemeSet(light1, light2, null, 4);

        ConfigKey dark1 = new ConfigKey(new ContentOptions(ResultKt.gradientWhiteSolid(), null, edgeInsets2, null, null, 58), offsets2);
        ConfigKey dark2 = new ConfigKey(new ContentOptions(ResultKt.gradientSilverToPearl(), null, edgeInsets2, null, null, 58), offsets2);
        ThemeSet darkTheme = new ThemeSet(dark1, dark2, null, 4);

        textStyles = new ThemePair(lightTheme, darkTheme);

        CornerSize cornerSize1 = new CornerSize(38);
        CornerSize cornerSize2 = new CornerSize(24);
        typography = new ComponentShapes(cornerSize1, cornerSize2, null, null, null, null, 60);
    }
}
