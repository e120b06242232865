/*
 * Companion whose serializer() returns the shared OfflinePartnerDtoSerializer.INSTANCE object.
 */
package app.serialization6;

import kotlinx.serialization.KSerializer;

public final class ItemCompanion {
    public final KSerializer serializer() {
        return OfflinePartnerDtoSerializer.INSTANCE;
    }
}
