/*
 * Returns the shared ProviderSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ProviderCompanion {

    public final KSerializer serializer() {
        return ProviderSerializer.INSTANCE;
    }
}
