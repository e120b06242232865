/*
 * Supplies the shared OrderItemSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderItemCompanion {
    public final KSerializer serializer() {
        return OrderItemSerializer.INSTANCE;
    }
}
