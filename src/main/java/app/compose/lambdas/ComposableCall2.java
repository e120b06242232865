/*
 * Recomposition callback that calls PagerComposables.PagerPage again with the captured slot,
 * weight, count, items, value holder and list state. It sets the force bit on the stored bitmask
 * before each call.
 */
package app.compose.lambdas;

import composables.PagerComposables;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import pager.ItemsHolder;

import pagerstate.ListStateImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCall2 implements Function2 {

    public final ItemsHolder items;
    public final app.screen2.ValueHolder value;
    public final int changed;
    public final ListStateImpl listState;
    public final Function2 content;
    public final int slot;
    public final float weight;
    public final int count;
    /**
     * The changed-flags bitmask for the restart itself. By contrast, changed is a separate value
     * forwarded as an ordinary PagerPage argument.
     */
    public final int mask;

    public ComposableCall2(int slot, float weight, int count, ItemsHolder items, app.screen2.ValueHolder holder, int changed, ListStateImpl listState, io.sentry.config.a_2 state, Function2 content, int i) {
        this.slot = slot;
        this.weight = weight;
        this.count = count;
        this.items = items;
        this.value = holder;
        this.changed = changed;
        this.listState = listState;
        this.content = content;
        this.mask = i;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // ORing with 1 sets the lowest bit before updateChangedFlags; for example, a mask of 6
        // becomes 7.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        ItemsHolder items = this.items;
        Function2 content = this.content;
        // PagerPage receives null in the eighth position.
        PagerComposables.PagerPage(slot, weight, this.count, items, value, changed, listState, null, content, composer, i);
        return Unit.INSTANCE;
    }
}
