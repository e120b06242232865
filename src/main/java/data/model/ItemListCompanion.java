/*
 * ItemList's companion; serializer() yields the shared PurchaseOptionResponseSerializer instance.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ItemListCompanion {
    public final KSerializer serializer() {
        return PurchaseOptionResponseSerializer.INSTANCE;
    }
}
