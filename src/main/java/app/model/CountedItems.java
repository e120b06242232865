/*
 * Holds an Integer count and a List of items produced during decoding; the constructor's first
 * argument is a bit mask of the fields present, and both are required. Its Companion returns
 * SelviRexScreenSerializer, whose descriptor also appears in missing-field errors.
 */
package app.model;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.LazyKt;

@Serializable
public final class CountedItems {
    public static final GroupedItemCompanion Companion = new GroupedItemCompanion();
    /**
     * Slot 0 is null; slot 1 lazily builds a list-of-strings serializer on first read, PUBLICATION
     * mode letting racing threads each build one while all readers keep the first stored.
     */
    public static final Lazy[] childSerializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE))};
    public final Integer count;
    public final List items;

    public CountedItems(int i, Integer num, List list) {
        // Example: i = 2 gives 2 & 3 = 2, bit 0 unset, so the call throws and the throw null after
        // it is never reached.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, SelviRexScreenSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.count = num;
        this.items = list;
    }
}
