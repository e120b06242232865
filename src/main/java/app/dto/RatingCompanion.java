/*
 * Returns the shared MediaDtoSerializer as this companion's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class RatingCompanion {

    public final KSerializer serializer() {
        return MediaDtoSerializer.INSTANCE;
    }
}
