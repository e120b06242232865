/*
 * Compose restart lambda that re-invokes SurfaceContent.render with a captured State, color,
 * alpha, two composable lambdas and a click callback. The change flags are recomputed from the
 * stored mask on every call.
 */
package ui.layout;

import kotlin.Unit;

import androidx.compose.runtime.State;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.components.SurfaceContent;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposeSurfaceInvoker implements Function2 {
    public final float alpha;

    public final long color;

    public final State flow;

    public final ComposableLambda content;

    public final ComposableLambda footer;
    public final Function0 onClick;

    public final int flags2;

    /**
     * The constructor takes footer after onClick, and render receives the same order: content,
     * onClick, then footer.
     */
    public ComposeSurfaceInvoker(State state, long color, float alpha, ComposableLambda content, Function0 onClick, ComposableLambda footer, int n) {
        this.flow = state;
        this.color = color;
        this.alpha = alpha;
        this.content = content;
        this.onClick = onClick;
        this.footer = footer;
        this.flags2 = n;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ((Integer) b).intValue();
        // OR-ing in 1 forces the call, so a stored mask of 6 becomes 7 before updateChangedFlags
        // adapts it.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1);
        ComposableLambda contentColor = this.footer;
        SurfaceContent.render(this.flow, this.color, alpha, this.content, this.onClick, contentColor, (Composer) a, n);
        return Unit.INSTANCE;
    }
}
