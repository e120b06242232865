/*
 * Compose callback that repeats an AppEnvironmentBuilder.render call with eight captured
 * arguments. It adds the Composer received in invoke and a recomputed changed-flags value, then
 * returns Unit.
 */
package app.scheduler;

import app.text2.TextUiConfig;

import app.ui.util2.AppEnvironmentBuilder;

import androidx.compose.ui.text.TextStyle;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import s2.q;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;

public final class SyncRunner implements Function2 {

    /**
     * Flag bits from the original call; invoke sets bit 0x1 on them before updateChangedFlags.
     */
    public final int $changed;

    public final TextUiConfig primaryConfig;
    public final TextStyle text;
    public final TextStyle secondaryText;
    public final TextUiConfig secondaryConfig;
    public final long value;
    public final q ui;
    public final Function0 onClick;
    public final ComposableLambda content;

    /**
     * Each value is stored as given, and render receives them in this constructor's order, with
     * the composer and flags last.
     */
    public SyncRunner(final TextUiConfig primaryConfig, final TextStyle text, final TextStyle secondaryText, final TextUiConfig secondaryConfig, final long value, final q ui, final Function0 onClick, final ComposableLambda content, final int $changed) {
        this.primaryConfig = primaryConfig;
        this.text = text;
        this.secondaryText = secondaryText;
        this.secondaryConfig = secondaryConfig;
        this.value = value;
        this.ui = ui;
        this.onClick = onClick;
        this.content = content;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer composer = (Composer) p0;
        // For example, $changed 0x30 becomes 0x31 before updateChangedFlags; a p0 that is not a
        // Composer fails the cast above.
        AppEnvironmentBuilder.render(this.primaryConfig, this.text, this.secondaryText, this.secondaryConfig, this.value, this.ui, this.onClick, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(0x1 | this.$changed));
        return Unit.INSTANCE;
    }
}
