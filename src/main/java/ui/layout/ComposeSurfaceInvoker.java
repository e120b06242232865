package ui.layout;

import al.Unit;

import g1.Composer;
import g1.S0_2;

import o1.b_2;

import pl.Function0;
import pl.Function2;

import ui.components.SurfaceContent;

public final class ComposeSurfaceInvoker implements Function2 {
    public final float alpha;

    public final long color;

    public final S0_2 flow;

    public final b_2 content;

    public final b_2 footer;
    public final Function0 onClick;

    public final int flags2;

    /**
     * The last parameter holds the change flags that are forwarded on each invoke.
     */
    public ComposeSurfaceInvoker(S0_2 state, long color, float alpha, b_2 content, Function0 onClick, b_2 footer, int n) {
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
        // Sets the lowest bit of the stored flags before forwarding them to the renderer.
        int n = g1.b_2.C(this.flags2 | 1);
        b_2 contentColor = this.footer;
        // The footer is handed over in the content color position.
        SurfaceContent.render(this.flow, this.color, alpha, this.content, this.onClick, contentColor, (Composer) a, n);
        return Unit.a;
    }
}
