/*
 * Returns the shared ProductItemMediaDtoSerializer as this companion's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ScoreCompanion {

    public final KSerializer serializer() {
        return ProductItemMediaDtoSerializer.INSTANCE;
    }
}
