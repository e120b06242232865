package compose.ui;

import app.profile.ui.OffsetUtils;

import g1.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s1.s_2;

/**
 * Deferred call to navigationIconButton that recomposes with the captured arguments.
 */
public final class ComposableWrapper implements Function2 {
    public final s_2 state;
    public final NavigationIconButtonParams style;
    public final float size;
    public final String text;
    public final Function2 content;
    public final int flags;
    public final int defaults;

    public ComposableWrapper(s_2 state, NavigationIconButtonParams style, float size, String text, Function2 content, int flags, int defaults) {
        this.state = state;
        this.style = style;
        this.size = size;
        this.text = text;
        this.content = content;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l_2 composer = (l_2) composerArg;
        ((Number) changedArg).intValue();
        // Bit 1 is forced on in the flags passed on, so the nested call is made as a forced
        // recomposition.
        int changed = g1.b_2.C(this.flags | 1);
        OffsetUtils.navigationIconButton(this.state, this.style, this.size, this.text, this.content, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
