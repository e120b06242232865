/*
 * Returns the shared MapPayloadSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MapPayloadCompanion {

    public final KSerializer serializer() {
        return MapPayloadSerializer.INSTANCE;
    }
}
