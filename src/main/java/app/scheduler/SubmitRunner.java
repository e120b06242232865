/*
 * Compose callback that repeats a DelegateReader.read call with the arguments captured at
 * construction. Each invoke passes the stored values plus the given Composer and returns Unit.
 */
package app.scheduler;

import app.text2.TextUiConfig;

import app.ui.reader.DelegateReader;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import s2.q;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SubmitRunner implements Function2 {

    /**
     * Changed-flag bits captured from the caller; invoke adds bit 0x1 before passing them on.
     */
    public final int $changed;

    public final TextUiConfig request;
    public final TextUiConfig response;
    public final kotlinx.collections.immutable.ImmutableList sessionKey;
    public final SubmitConfig event;
    public final q ui;
    public final long callback;
    public final int screen;

    public SubmitRunner(final TextUiConfig request, final TextUiConfig response, final kotlinx.collections.immutable.ImmutableList sessionKey, final SubmitConfig event, final q ui, final long callback, final int $changed, final int screen) {
        this.request = request;
        this.response = response;
        this.sessionKey = sessionKey;
        this.event = event;
        this.ui = ui;
        this.callback = callback;
        this.$changed = $changed;
        this.screen = screen;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        // The first argument must be a Composer, or the cast throws.
        final Composer composer = (Composer) p0;
        // 0x1 is ORed into $changed before updateChangedFlags, so 0x6 becomes 0x7; screen goes
        // last and is not part of the flag processing.
        DelegateReader.read(this.request, this.response, this.sessionKey, this.event, this.ui, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(0x1 | this.$changed), this.screen);
        return Unit.INSTANCE;
    }
}
