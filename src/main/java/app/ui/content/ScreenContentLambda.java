/*
 * Keeps the arguments of a screen-level composable call and, on invoke, forwards them to
 * PullToRefreshComponents.PullToRefreshBox when caseIndex is 0, or to
 * LoadingDefaults.LoadingIndicator otherwise. The Composer comes in as the first invoke argument,
 * and flagsB is handed on unchanged as the final int.
 */
package app.ui.content;

import kotlin.Unit;

import ui.loading.LoadingDefaults;

import kotlin.jvm.functions.Function2;


import app.topappbar.TopAppBarConfig;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class ScreenContentLambda implements Function2 {
    public final int caseIndex;
    public final Modifier modifier;
    public final TopAppBarConfig contentState;
    public final Function0 onAction;
    public final Function2 content;
    public final M0.a_2 colors;
    public final vp.a_2 scope;
    public final ComposableLambda typography;
    public final ComposableLambda shape;
    public final ComposableLambda colorScheme;
    public final int flagsA;
    public final int flagsB;

    public ScreenContentLambda(Modifier modifier, TopAppBarConfig contentState, Function0 onAction, Function2 content, M0.a_2 colors, vp.a_2 scope, ComposableLambda typography, ComposableLambda shape, ComposableLambda colorScheme, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.contentState = contentState;
        this.onAction = onAction;
        this.content = content;
        this.colors = colors;
        this.scope = scope;
        this.typography = typography;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int i = this.caseIndex;
        // The second argument is unboxed here, so invoke requires it to be a non-null Integer.
        int intValue = ((Integer) o2).intValue();
        switch (i) {
            case 0:
                // Both branches set the lowest bit of flagsA before updateChangedFlags, which
                // Compose treats as a forced call. For example, flagsA 0 becomes 1.
                PullToRefreshComponents.PullToRefreshBox(this.modifier, this.contentState, this.onAction, this.content, this.colors, this.scope, this.typography, this.shape, this.colorScheme, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1), this.flagsB);
                break;
            default:
                // This branch casts modifier to Modifier.Companion. An instance with a non-zero
                // caseIndex must therefore be built with the plain Modifier companion, or the cast
                // throws ClassCastException.
                LoadingDefaults.LoadingIndicator((Modifier.Companion) this.modifier, this.contentState, this.onAction, this.content, this.colors, this.scope, this.typography, this.shape, this.colorScheme, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1), this.flagsB);
                break;
        }
        return Unit.INSTANCE;
    }
}
