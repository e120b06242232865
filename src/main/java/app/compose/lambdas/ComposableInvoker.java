/*
 * A single recomposition callback with two behaviours chosen by slot. Slot 0 calls
 * PagerComposables.Pager again with the captured items, modifier, options and content. Any other
 * slot calls items.render with the same four values. Both branches force recomposition by ORing 1
 * into the captured changed flags before updateChangedFlags.
 */
package app.compose.lambdas;

import composables.PagerComposables;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import options.PagerOptions;

import pager.ItemsHolder;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker implements Function2 {

    public final ItemsHolder items;
    public final Modifier state;
    public final PagerOptions options;
    public final Function2 content;
    public final int changed;
    /**
     * Fixed at construction, and it picks the branch in invoke.
     */
    public final int slot;

    public ComposableInvoker(ItemsHolder items, Modifier state, PagerOptions options, Function2 content, int changed, int slot) {
        this.slot = slot;
        this.items = items;
        this.state = state;
        this.options = options;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (slot) {
            case 0: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // For example, changed 4 becomes 5 here.
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ItemsHolder items = this.items;
                PagerOptions options = this.options;
                Function2 content = this.content;
                PagerComposables.Pager(items, this.state, options, content, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The non-zero branch goes through the holder's own render rather than Pager.
                items.render(this.state, this.options, this.content, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
