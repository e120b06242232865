/*
 * Companion whose serializer method returns the shared SellerDtoSerializer instance.
 */
package app.model.serial;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return SellerDtoSerializer.INSTANCE;
    }
}
