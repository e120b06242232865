/*
 * Returns the shared CardSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CardCompanion {

    public final KSerializer serializer() {
        return CardSerializer.INSTANCE;
    }
}
