/*
 * Recomposition callback that calls PagerComposables.PagerControls again with the arguments
 * captured at construction. The runtime passes the Composer first and an Integer second. The
 * values passed are those from when the callback was built, not current ones.
 */
package app.compose.lambdas;

import composables.PagerComposables;

import kotlin.Unit;

import composeruntime.StateReader;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import pager.ItemsHolder;

import pagerstate.ListStateImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCall1 implements Function2 {
    public final StateReader reader;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final ListStateImpl listState;
    public final int count;
    public final ItemsHolder items;
    /**
     * The changed-flags bitmask from the original call, reused on each recomposition.
     */
    public final int changed;

    public ComposableCall1(StateReader reader, boolean flagA, boolean flagB, boolean flagC, ListStateImpl listState, int count, ItemsHolder items, int i) {
        this.reader = reader;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.listState = listState;
        this.count = count;
        this.items = items;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // A ClassCastException follows if the runtime passes other types.
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Passes the captured changed flags together with the force bit.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StateReader reader = this.reader;
        ItemsHolder items = this.items;
        // This restarts the whole PagerControls group with the captured reader, flags, list state,
        // count and items.
        PagerComposables.PagerControls(reader, flagA, flagB, flagC, listState, count, items, composer, i);
        return Unit.INSTANCE;
    }
}
