/*
 * Companion accessor returning the single OrderDetailsSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderDetailsCompanion {
    public final KSerializer serializer() {
        return OrderDetailsSerializer.INSTANCE;
    }
}
