/*
 * Returns the shared VariantDtoSerializer as this companion's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TariffCompanion {

    public final KSerializer serializer() {
        return VariantDtoSerializer.INSTANCE;
    }
}
