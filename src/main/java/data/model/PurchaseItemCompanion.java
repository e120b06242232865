/*
 * Supplies the shared PurchaseItemSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PurchaseItemCompanion {
    public final KSerializer serializer() {
        return PurchaseItemSerializer.INSTANCE;
    }
}
