/*
 * Defines four default style lambdas and ImageLayer, a composable that fills omitted arguments
 * from them and from the theme, then delegates to ImageLayerHelper.ImageLayer. ImageLayer computes
 * change flags per parameter and skips all work when nothing changed. Otherwise it resolves
 * defaults from the theme color palette and the current shapes before making the call. It ends by
 * saving a LayoutLambda so the same call can run again on recomposition.
 */
package ui.theme;

import app.designsystem.ValvotraTheme;
import app.designsystem.ColorsPalette;

import app.ui.content.ComposableSlotAdapter;
import app.ui.content.LayoutLambda;

import app.ui.image.ImageLayerHelper;

import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.layout.CompositionLocalHelper;
import app.ui.layout.CompositionLocalHolder;
import app.ui.layout.ShapeDefinition;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.WeakHashMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ImageDefaults {

    /**
     * Defaults read by ImageLayer whenever it evaluates defaults; the tertiary and quaternary ones
     * are used there even when the caller passed its own.
     */
    public static final ComposableLambda primaryStyle;
    public static final ComposableLambda secondaryStyle;
    public static final ComposableLambda tertiaryStyle;
    public static final ComposableLambda quaternaryStyle;

    static {
        ComposableSlotAdapter slotAdapterA = new ComposableSlotAdapter(7);
        primaryStyle = ComposableLambdaKt.composableLambdaInstance(2022717279, false, slotAdapterA);

        ComposableSlotAdapter slotAdapterB = new ComposableSlotAdapter(8);
        secondaryStyle = ComposableLambdaKt.composableLambdaInstance(1750138991, false, slotAdapterB);

        ComposableSlotAdapter slotAdapterC = new ComposableSlotAdapter(9);
        tertiaryStyle = ComposableLambdaKt.composableLambdaInstance(-648901138, false, slotAdapterC);

        ComposableSlotAdapter slotAdapterD = new ComposableSlotAdapter(10);
        quaternaryStyle = ComposableLambdaKt.composableLambdaInstance(49321551, false, slotAdapterD);
    }

    /**
     * Bits 1, 2 and 4 of defaults mark modifier, primaryStyle and secondaryStyle as omitted.
     * Whenever defaults are evaluated, tertiaryStyle, quaternaryStyle, both colors, shape and
     * contentScale are always replaced, and contentScale becomes 2.
     */
    public static final void ImageLayer(Modifier modifier, ComposableLambda primaryStyle, ComposableLambda secondaryStyle, ComposableLambda tertiaryStyle, ComposableLambda quaternaryStyle, int contentScale, long primaryColor, long secondaryColor, ShapeDefinition shape, ComposableLambda content, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-131607981);

        // Collect which parameters changed since the last composition.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifierValue;
        // An omitted modifier fills its slot with 6, so it is treated as static and never
        // compared.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifierValue = modifier;
        } else if ((changed & 6) == 0) {
            modifierValue = modifier;
            // Composer.changed compares by equality; 4 marks the modifier changed and 2 unchanged.
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifierValue = modifier;
            dirty = changed;
        }
        int primaryDefault = defaults & 2;
        ComposableLambda primaryValue;
        if (primaryDefault != 0) {
            dirty |= 48;
            primaryValue = primaryStyle;
        } else if ((changed & 48) == 0) {
            primaryValue = primaryStyle;
            // Style lambdas are compared by identity through changedInstance, giving 32 for
            // changed and 16 for unchanged.
            dirty |= composerImpl.changedInstance(primaryStyle) ? 32 : 16;
        } else {
            primaryValue = primaryStyle;
        }
        int secondaryDefault = defaults & 4;
        ComposableLambda secondaryValue;
        if (secondaryDefault != 0) {
            dirty |= 384;
            secondaryValue = secondaryStyle;
        } else if ((changed & 384) == 0) {
            secondaryValue = secondaryStyle;
            dirty |= composerImpl.changedInstance(secondaryStyle) ? 256 : 128;
        } else {
            secondaryValue = secondaryStyle;
        }
        // Slots from contentScale through shape get fixed flags without comparison; among the
        // trailing parameters only content is compared, by instance.
        int dirtyAll = dirty | 27648;
        if ((196608 & changed) == 0) {
            dirtyAll = 93184 | dirty;
        }
        if ((1572864 & changed) == 0) {
            dirtyAll |= 524288;
        }
        if ((12582912 & changed) == 0) {
            dirtyAll |= 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirtyAll |= 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirtyAll |= composerImpl.changedInstance(content) ? 536870912 : 268435456;
        }
        ComposableLambda tertiaryValue;
        ComposableLambda quaternaryValue;
        ShapeDefinition shapeValue;
        // The body runs if any compared slot changed or the force bit is set; otherwise the
        // previous output is kept.
        if (composerImpl.shouldExecute((306783379 & dirtyAll) != 306783378, dirtyAll & 1)) {
            composerImpl.startDefaults();
            int forwardedFlags;
            // A forced call with valid stored defaults reuses the passed values, so theme colors
            // and shapes are not read again.
            if ((1 & changed) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                forwardedFlags = dirtyAll & -268369921;
                tertiaryValue = tertiaryStyle;
                quaternaryValue = quaternaryStyle;
                shapeValue = shape;
            } else {
                // Modifier and the first two styles fall back to their defaults only when their
                // bit in defaults is set; the tertiary and quaternary styles are taken from the
                // fields unconditionally.
                modifierValue = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : modifierValue;
                primaryValue = primaryDefault != 0 ? ImageDefaults.primaryStyle : primaryValue;
                if (secondaryDefault != 0) {
                    secondaryValue = ImageDefaults.secondaryStyle;
                }
                tertiaryValue = ImageDefaults.tertiaryStyle;
                quaternaryValue = ImageDefaults.quaternaryStyle;
                androidx.compose.runtime.CompositionLocal colorsLocal = ValvotraTheme.INSTANCE.getLocalValvotraColors();
                // Both colors come from the same palette local: primaryFirst for the first color
                // and primaryThird for the second.
                primaryColor = ((ColorsPalette) composerImpl.consume(colorsLocal)).primaryFirst;
                secondaryColor = ((ColorsPalette) composerImpl.consume(colorsLocal)).primaryThird;
                WeakHashMap cache = CompositionLocalHelper.cache;
                shapeValue = CompositionLocalHolder.current(composerImpl).shapes;
                // Any caller value for contentScale is dropped here, so a non-forced call always
                // uses 2.
                contentScale = 2;
                forwardedFlags = -268369921 & dirtyAll;
            }
            composerImpl.endDefaults();
            // Masking with 2147483646 clears the lowest bit and the sign bit, so the force flag is
            // not passed on to the helper.
            ImageLayerHelper.ImageLayer(modifierValue, primaryValue, secondaryValue, tertiaryValue, quaternaryValue, contentScale, primaryColor, secondaryColor, shapeValue, content, composerImpl, forwardedFlags & 2147483646);
        } else {
            // When skipping, the tertiary and quaternary styles and the shape are taken straight
            // from the arguments, because they only change in the default branch.
            composerImpl.skipToGroupEnd();
            tertiaryValue = tertiaryStyle;
            shapeValue = shape;
            quaternaryValue = quaternaryStyle;
        }
        // endRestartGroup returns null when this call cannot be invalidated. Otherwise a
        // LayoutLambda holding the resolved values and the original changed and defaults flags
        // becomes the block to rerun.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new LayoutLambda(modifierValue, primaryValue, secondaryValue, tertiaryValue, quaternaryValue, contentScale, primaryColor, secondaryColor, shapeValue, content, changed, defaults, 1);
        }
    }
}
