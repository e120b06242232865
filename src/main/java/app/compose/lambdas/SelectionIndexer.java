/*
 * A Function0 with two behaviours chosen by kind. Built from a list state, it returns the page to
 * snap back to, or null. Built from a name and a NamedDescriptor, it returns an array of PLAIN
 * ReadContext descriptors, one per element name.
 */
package app.compose.lambdas;

import pagerstate.DescriptorBase;
import pagerstate.ListStateImpl;

import composeruntime.ProgressState;

import java.util.ArrayList;

import descriptors.ElementKind;
import descriptors.ReadContext;

import descriptorinternal.NamedDescriptor;

import descriptorbuilders.DescriptorFactory;

import kotlin.jvm.functions.Function0;

import pager.ItemsHolder;

public final class SelectionIndexer implements Function0 {
    /**
     * This is 0 from the list-state constructor and 1 from the descriptor constructor; any
     * non-zero value takes the descriptor branch.
     */
    public final int kind;
    public final Object source;
    public final Object names;
    /**
     * For kind 0, this is the page that maps to the first item; for kind 1, it is the length of
     * the result array.
     */
    public final int index;

    public SelectionIndexer(int index, String source, NamedDescriptor names) {
        this.kind = 1;
        this.index = index;
        this.source = source;
        this.names = names;
    }

    public SelectionIndexer(ListStateImpl instance, int index, ItemsHolder holder) {
        this.kind = 0;
        this.source = instance;
        this.index = index;
        this.names = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Returns the index to snap back to when the pager is scrolled before the first or past the last item
                ListStateImpl listState = (ListStateImpl) source;
                int e = listState.getCurrentPage();
                int i = index;
                DescriptorBase descriptor = listState.descriptor;
                // True only when the state rests exactly on page index with negative progress.
                boolean atStart = e == i && ((ProgressState) descriptor.progress).getProgress() < 0.0f;
                // For example, with index 2 and 5 items, this holds at page 6 with positive
                // progress.
                boolean atEnd = (listState.getCurrentPage() - i) == ((ItemsHolder) names).items.size() - 1 && ((ProgressState) descriptor.progress).getProgress() > 0.0f;
                boolean partialAtStart = listState.getCurrentPage() < i;
                boolean partialAtEnd = (listState.getCurrentPage() - i) > ((ItemsHolder) names).items.size() - 1;
                boolean pastEnd = atEnd || partialAtEnd;
                boolean selected = atStart || partialAtStart;
                Object obj = null;
                if (selected) {
                    obj = Integer.valueOf(i);
                } else if (pastEnd) {
                    // Past the end gives the last in-range page, for example 5 + 2 - 1 = 6. Inside
                    // the range with no overscroll, null is returned.
                    obj = Integer.valueOf(((ItemsHolder) names).items.size() + i - 1);
                }
                return obj;
            default:
                // Each slot up to index is filled, so index must not exceed elementNames.length,
                // or an ArrayIndexOutOfBoundsException is thrown.
                ReadContext[] result = new ReadContext[index];
                NamedDescriptor n = (NamedDescriptor) names;
                for (int index = 0; index < result.length; index++) {
                    // The name joins source and the element name with a dot, so "Shop" and "id"
                    // give "Shop.id", with kind PLAIN and no children.
                    ReadContext context = DescriptorFactory.build((String) source + "." + n.elementNames[index], ElementKind.PLAIN, new ReadContext[0]);
                    result[index] = context;
                }
                return result;
        }
    }
}
