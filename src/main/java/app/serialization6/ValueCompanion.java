/*
 * Companion whose serializer() returns OfflineOrderScoringResponseSerializer.INSTANCE; it serves
 * as SerializablePayload's Companion.
 */
package app.serialization6;

import kotlinx.serialization.KSerializer;

public final class ValueCompanion {
    public final KSerializer serializer() {
        return OfflineOrderScoringResponseSerializer.INSTANCE;
    }
}
