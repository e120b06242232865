/*
 * serializer() returns the single OrderLimitSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderLimitCompanion {
    public final KSerializer serializer() {
        return OrderLimitSerializer.INSTANCE;
    }
}
