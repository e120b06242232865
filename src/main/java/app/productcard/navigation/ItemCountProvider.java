/*
 * Lazy value provider over a list: kind 0 gives its size, any other kind gives g() of its first
 * element.
 */
package app.productcard.navigation;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ItemCountProvider implements Function0 {
    public final int kind;
    public final List $items;

    public ItemCountProvider(List $items, int kind) {
        this.kind = kind;
        this.$items = $items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.$items.size());
            case 1:
                // get(0) throws IndexOutOfBoundsException when the list is empty.
                return ((wl.w_2) this.$items.get(0)).g();
            default:
                return ((wl.w_2) this.$items.get(0)).g();
        }
    }
}
