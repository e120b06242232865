/*
 * Returns the shared ReviewSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ReviewCompanion {

    public final KSerializer serializer() {
        return ReviewSerializer.INSTANCE;
    }
}
