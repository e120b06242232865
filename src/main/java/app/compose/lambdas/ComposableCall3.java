/*
 * Per-item content lambda for a pager. Each call takes an item scope, an index, a Composer and a
 * flags integer. It reads the current ValueHolder from the captured MutableState, then calls
 * PagerComposables.PagerPage for that index with the captured weight, count, items and list state.
 */
package app.compose.lambdas;

import composables.PagerComposables;

import pagerstate.ItemScope;
import pagerstate.ListStateImpl;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import functions.PageContentLambda;

import pager.ItemsHolder;

public final class ComposableCall3 implements PageContentLambda {
    public final float weight;
    public final int count;
    public final ItemsHolder items;
    public final int changed;
    public final ListStateImpl listState;
    public final Function2 content;
    public final MutableState state;

    public ComposableCall3(float weight, int count, ItemsHolder items, int changed, ListStateImpl listState, io.sentry.config.a_2 iIntRange, Function2 content, MutableState state) {
        this.weight = weight;
        this.count = count;
        this.items = items;
        this.changed = changed;
        this.listState = listState;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        ItemScope scope = (ItemScope) o1;
        // The caller's index becomes PagerPage's slot argument.
        int intValue = ((Number) o2).intValue();
        Composer composer = (Composer) o3;
        int intValue1 = ((Number) o4).intValue();
        // Reading the state here, rather than capturing a value, gives each invocation the
        // holder's current value.
        app.screen2.ValueHolder value = (app.screen2.ValueHolder) state.getValue();
        ItemsHolder items = this.items;
        int changed = this.changed;
        ListStateImpl listState = this.listState;
        // The caller's flags are shifted right by three and bits 1 to 3 are kept. For example, 112
        // shifted gives 14, and 14 & 14 = 14; 48 gives 6 & 14 = 6.
        PagerComposables.PagerPage(intValue, weight, count, items, value, changed, listState, null, content, composer, (intValue1 >> 3) & 14);
        return Unit.INSTANCE;
    }
}
