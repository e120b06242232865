/*
 * Supplies default slot lambdas for a loading screen, plus LoadingIndicator, a composable that
 * fills in its arguments and renders through PullToRefreshComponents.PullToRefreshSpinner. The
 * static block builds loadingStyle and errorStyle, which LoadingIndicator uses as its primary and
 * secondary defaults. Inside one restart group it works out change flags and either skips or
 * resolves defaults. It then resolves the container color and wraps the top bar and tertiary style
 * in remembered lambdas. Last, it registers a ScreenContentLambda so the call can be repeated on
 * recomposition.
 */
package ui.loading;

import app.crypto.ResultKt;

import app.palette.Color2;
import app.palette.ColorSource;
import app.palette.ColorSources;

import app.topappbar.TopAppBarConfig;

import app.ui.actions.ActionLambda;

import app.ui.colors.ColorResolver;

import app.ui.content.ComposableContentAdapter;
import app.ui.content.ComposableSlotAdapter;
import app.ui.content.ContentLambda;
import app.ui.content.ContentLambda2;
import app.ui.content.PullToRefreshComponents;
import app.ui.content.ScreenContentLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.layout.CompositionLocalHelper;
import app.ui.layout.CompositionLocalHolder;
import app.ui.layout.ShapeDefinition;


import androidx.compose.runtime.Composer;
import app.ui.runtime.ComposerCompanion;
import androidx.compose.runtime.ScopeUpdateScope;
import app.ui.runtime.Sentinel;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public abstract class LoadingDefaults {

    /**
     * Default for the primary slot when LoadingIndicator evaluates defaults; errorStyle plays the
     * same role for the secondary slot.
     */
    public static final ComposableLambda loadingStyle;
    public static final ComposableLambda errorStyle;

    static {
        ComposableSlotAdapter slotAdapterA = new ComposableSlotAdapter(11);
        loadingStyle = ComposableLambdaKt.composableLambdaInstance(1569754403, false, slotAdapterA);

        ComposableSlotAdapter slotAdapterB = new ComposableSlotAdapter(12);
        errorStyle = ComposableLambdaKt.composableLambdaInstance(2091396002, false, slotAdapterB);

        ComposableLambdaKt.composableLambdaInstance(-1692976095, false, new ComposableContentAdapter(2));

        ComposableLambdaKt.composableLambdaInstance(386913876, false, new ComposableContentAdapter(3));
    }

    /**
     * In defaults, bit value 2 means topBarConfig was omitted and 4 means retryAction was omitted.
     * Whenever defaults are evaluated, the passed modifier, screen content, color, primary and
     * secondary styles and shape are replaced regardless of these bits.
     */
    public static final void LoadingIndicator(androidx.compose.ui.Modifier modifier, TopAppBarConfig topBarConfig, Function0 retryAction, Function2 screenContent, ShapeDefinition shape, Color2 containerColor, ComposableLambda primaryStyle, ComposableLambda secondaryStyle, ComposableLambda tertiaryStyle, Composer composer, int changed, int defaults) {
        TopAppBarConfig topAppBarConfig = topBarConfig;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1560724729);

        // Collect which parameters changed since the last composition.
        int dirty = changed | 6;
        int topBarDefault = defaults & 2;
        // An omitted top bar is treated as static: 54 is 6 | 48, filling the first two parameter
        // slots so no comparison runs.
        if (topBarDefault != 0) {
            dirty = changed | 54;
        } else if ((changed & 48) == 0) {
            // Bit 64 of changed picks the comparison: without it the config is compared by
            // equality through changed, with it by identity through changedInstance. The result is
            // 32 for changed and 16 for unchanged.
            dirty |= ((changed & 64) == 0 ? composerImpl.changed(topBarConfig) : composerImpl.changedInstance(topBarConfig)) ? 32 : 16;
        }
        int retryDefault = defaults & 4;
        Function0 rememberedValue;
        if (retryDefault != 0) {
            // An omitted retry action is marked static with 384, so its identity is never checked.
            dirty |= 384;
            rememberedValue = retryAction;
        } else if ((changed & 384) == 0) {
            rememberedValue = retryAction;
            dirty |= composerImpl.changedInstance(retryAction) ? 256 : 128;
        } else {
            rememberedValue = retryAction;
        }
        // The shape and following slots get fixed flags instead of comparisons, so only
        // tertiaryStyle among the trailing parameters is actually compared below.
        int dirtyShape = dirty | 3072;
        if ((changed & 24576) == 0) {
            dirtyShape = dirty | 11264;
        }
        int dirtyAll = 14155776 | ((196608 & changed) == 0 ? dirtyShape | 65536 : dirtyShape);
        if ((100663296 & changed) == 0) {
            dirtyAll |= composerImpl.changedInstance(tertiaryStyle) ? 67108864 : 33554432;
        }
        androidx.compose.ui.Modifier modifierCompanion;
        ComposableLambda primaryValue;
        ComposableLambda secondaryValue;
        Color2 colorValue;
        Function2 screenContentValue;
        ShapeDefinition shapeDefinition;
        // shouldExecute gets false only when every compared slot reports unchanged and the force
        // bit is clear; in that case the whole body is skipped.
        if (composerImpl.shouldExecute((38347923 & dirtyAll) != 38347922, dirtyAll & 1)) {
            composerImpl.startDefaults();
            int forwardedFlags;
            // When the call is forced (bit 1 of changed) and the stored defaults are still valid,
            // the passed values are reused instead of being recomputed.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                modifierCompanion = modifier;
                screenContentValue = screenContent;
                shapeDefinition = shape;
                primaryValue = primaryStyle;
                secondaryValue = secondaryStyle;
                forwardedFlags = dirtyAll & -516097;
                colorValue = containerColor;
            } else {
                modifierCompanion = Modifier.Companion;
                if (topBarDefault != 0) {
                    topAppBarConfig = null;
                }
                Sentinel sentinel = ComposerCompanion.empty;
                if (retryDefault != 0) {
                    // The default retry action is created once and kept in the composition; the
                    // Sentinel value signals an empty slot on first composition.
                    Object retryObject = composerImpl.rememberedValue();
                    if (retryObject == sentinel) {
                        retryObject = new ActionLambda(18);
                        composerImpl.updateRememberedValue(retryObject);
                    }
                    rememberedValue = (Function0) retryObject;
                }
                // The default screen content is remembered the same way, so its instance stays the
                // same across recompositions.
                Object contentObject = composerImpl.rememberedValue();
                if (contentObject == sentinel) {
                    contentObject = new ComposableSlotAdapter(13);
                    composerImpl.updateRememberedValue(contentObject);
                }
                screenContentValue = (Function2) contentObject;
                WeakHashMap cache = CompositionLocalHelper.cache;
                CompositionLocalHelper localHelper = CompositionLocalHolder.current(composerImpl);
                ColorSource colorSource = ColorSources.instance;
                colorValue = ResultKt.defaultColor();
                primaryValue = loadingStyle;
                secondaryValue = errorStyle;
                // The shape comes from the shapes of the current CompositionLocalHelper, read from
                // this composer.
                shapeDefinition = localHelper.shapes;
                forwardedFlags = dirtyAll & -516097;
            }
            composerImpl.endDefaults();
            // The chosen Color2 is resolved to the long color value that the spinner takes.
            long resolvedColor = ColorResolver.resolve(colorValue, false, composerImpl, 0, 1);
            // The top bar config, color, retry action and screen content are packed into one
            // remembered lambda, which the spinner receives as its second argument.
            ComposableLambda topBarLambda = ComposableLambdaKt.rememberComposableLambda(-1889812927, true, new ContentLambda(topAppBarConfig, colorValue, rememberedValue, screenContentValue), composerImpl, 54);
            ComposableLambda contentLambda = ComposableLambdaKt.rememberComposableLambda(340999318, true, new ContentLambda2(tertiaryStyle, 2), composerImpl, 54);
            // Shifting by 12 moves the flags of later parameters down so the masked bits line up
            // with the spinner's parameter slots.
            int shiftedFlags = forwardedFlags >> 12;
            PullToRefreshComponents.PullToRefreshSpinner(modifierCompanion, topBarLambda, primaryValue, secondaryValue, null, 0, resolvedColor, 0L, shapeDefinition, contentLambda, composerImpl, (forwardedFlags & 14) | 805306416 | (shiftedFlags & 896) | (shiftedFlags & 7168), 176);
        } else {
            // Nothing relevant changed, so the previous output stays and the incoming arguments
            // are carried unchanged into the restart block.
            composerImpl.skipToGroupEnd();
            modifierCompanion = modifier;
            screenContentValue = screenContent;
            shapeDefinition = shape;
            colorValue = containerColor;
            secondaryValue = secondaryStyle;
            primaryValue = primaryStyle;
        }
        // endRestartGroup returns null when this call cannot be invalidated. Otherwise the block
        // is set to a ScreenContentLambda built from the resolved values and the original changed
        // and defaults flags.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ScreenContentLambda(modifierCompanion, topAppBarConfig, rememberedValue, screenContentValue, shapeDefinition, colorValue, primaryValue, secondaryValue, tertiaryStyle, changed, defaults, 1);
        }
    }
}
