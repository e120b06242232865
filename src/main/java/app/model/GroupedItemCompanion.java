/*
 * Hands out SelviRexScreenSerializer.INSTANCE from serializer(), the serializer CountedItems uses
 * through its Companion.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class GroupedItemCompanion {
    public final KSerializer serializer() {
        return SelviRexScreenSerializer.INSTANCE;
    }
}
