/*
 * Returns the shared DictionaryDtoSerializer as this companion's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class OfferCompanion {

    public final KSerializer serializer() {
        return DictionaryDtoSerializer.INSTANCE;
    }
}
