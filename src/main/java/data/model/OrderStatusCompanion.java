/*
 * serializer() exposes the single OrderStatusSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderStatusCompanion {
    public final KSerializer serializer() {
        return OrderStatusSerializer.INSTANCE;
    }
}
