/*
 * Serializable wrapper around an optional list whose element serializer is created lazily on first
 * use.
 */
package data.model;

import java.util.List;
import kotlinx.serialization.Serializable;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

@Serializable
public final class ItemList {
    public static final ItemListCompanion Companion = new ItemListCompanion();
    public static final Lazy[] childSerializers;
    public final List items;

    static {
        childSerializers = new Lazy[]{kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(12))};
    }

    public ItemList(int seen, List items) {
        // Bit 0 of seen marks items as present; seen = 0 yields a null list, not an empty one, so
        // readers must handle null.
        if ((seen & 1) == 0) {
            this.items = null;
        } else {
            this.items = items;
        }
    }
}
