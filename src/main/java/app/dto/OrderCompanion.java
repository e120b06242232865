/*
 * Returns the shared OrderSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class OrderCompanion {

    public final KSerializer serializer() {
        return OrderSerializer.INSTANCE;
    }
}
