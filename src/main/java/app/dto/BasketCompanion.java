/*
 * Returns the shared BasketSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class BasketCompanion {

    public final KSerializer serializer() {
        return BasketSerializer.INSTANCE;
    }
}
