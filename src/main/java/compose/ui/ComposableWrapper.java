/*
 * Captures the arguments of an OffsetUtils.navigationIconButton call and re-invokes it with a
 * supplied Composer, so the same call can be replayed later. It returns Unit.
 */
package compose.ui;

import app.profile.ui.OffsetUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


public final class ComposableWrapper implements Function2 {
    public final Modifier state;
    public final NavigationIconButtonParams style;
    public final float size;
    public final String text;
    public final Function2 content;
    public final int flags;
    public final int defaults;

    public ComposableWrapper(Modifier state, NavigationIconButtonParams style, float size, String text, Function2 content, int flags, int defaults) {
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
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is ORed into the captured flags before updateChangedFlags adjusts them for the
        // replayed call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        OffsetUtils.navigationIconButton(this.state, this.style, this.size, this.text, this.content, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
