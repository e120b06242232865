/*
 * Returns the shared ProductSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ProductCompanion {

    public final KSerializer serializer() {
        return ProductSerializer.INSTANCE;
    }
}
