/*
 * Returns the shared AddressSerializer as this type's kotlinx serialization KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class AddressCompanion {

    public final KSerializer serializer() {
        return AddressSerializer.INSTANCE;
    }
}
