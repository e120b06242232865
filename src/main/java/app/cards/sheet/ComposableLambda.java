/*
 * Recomposition callback that re-renders CardSheet with the modifier, name, amount, currency, bank
 * and action captured at construction. The incoming changed value is only null-checked.
 */
package app.cards.sheet;


import Km.CardSheetKt;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


public final class ComposableLambda implements Function2 {
    public final Modifier $modifier;
    public final double amount;
    public final app.core.ProbeTask bank;
    public final String currency;
    public final Function0 onAction;
    public final String name;

    public ComposableLambda(Modifier $modifier, String name, double amount, String currency, app.core.ProbeTask bank, Function0 onAction, int $changed) {
        this.$modifier = $modifier;
        this.name = name;
        this.amount = amount;
        this.currency = currency;
        this.bank = bank;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags come from the constant 1 through updateChangedFlags rather than from the
        // incoming changed value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        CardSheetKt.CardSheet(this.$modifier, this.name, this.amount, this.currency, this.bank, this.onAction, $composer, flags);
        return Unit.INSTANCE;
    }
}
