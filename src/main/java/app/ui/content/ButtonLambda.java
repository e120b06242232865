package app.ui.content;

import al.C_2;

import pl.n;

import s1.s_2;

/**
 * Restart lambda that re-invokes the indicator with the captured arguments.
 */
public final class ButtonLambda implements n {
    public final boolean enabled;
    public final pl.a_2 onClick;
    public final pl.k onScaleChange;
    public final float elevation;
    public final s_2 modifier;
    public final o1.b_2 colors;
    public final int changedFlags;

    public ButtonLambda(boolean enabled, pl.a_2 onClick, pl.k onScaleChange, float elevation, s_2 modifier, o1.b_2 colors, int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onScaleChange = onScaleChange;
        this.elevation = elevation;
        this.modifier = modifier;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Bit 1 is set in the changed flags so the re-invocation is not skipped.
        PullToRefreshComponents.PullToRefreshIndicator(this.enabled, this.onClick, this.onScaleChange, this.elevation, this.modifier, this.colors, (g1.l_2) o, g1.b_2.C(this.changedFlags | 1));
        return C_2.a;
    }
}
