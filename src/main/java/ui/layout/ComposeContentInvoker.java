/*
 * Compose restart lambda that runs WidgetContentRenderer.render again with a captured modifier,
 * four edge floats, a rounded shape and a packed color long. invoke unboxes and ignores its int
 * argument and passes the supplied Composer straight through.
 */
package ui.layout;

import androidx.compose.foundation.shape.RoundedCornerShape;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import app.ui.util2.WidgetContentRenderer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


public final class ComposeContentInvoker implements Function2 {
    public final float bottom;

    public final RoundedCornerShape density;

    public final long color;

    public final float left;

    public final Modifier modifier;

    public final float right;

    public final float top;

    public ComposeContentInvoker(Modifier modifier, float left, float top, float right, float bottom, RoundedCornerShape density, long color, int n) {
        this.modifier = modifier;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.density = density;
        this.color = color;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ((Integer) b).intValue();
        // Change flags come from the constant 1 alone, setting only the force bit, so the render
        // runs without any earlier change information.
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        long backgroundColor = this.color;
        RoundedCornerShape density = this.density;
        // Arguments keep the constructor's order: modifier, left, top, right, bottom, shape, then
        // color.
        WidgetContentRenderer.render(this.modifier, this.left, this.top, this.right, this.bottom, density, backgroundColor, (Composer) a, n);
        return Unit.INSTANCE;
    }
}
