/*
 * Returns the shared CatalogSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CatalogCompanion {

    public final KSerializer serializer() {
        return CatalogSerializer.INSTANCE;
    }
}
