/*
 * serializer() returns the shared StoreItemDtoSerializer.INSTANCE, typed as a raw KSerializer.
 */
package app.stores.dto;

import kotlinx.serialization.KSerializer;

public final class StoreItemDtoCompanion {
    public final KSerializer serializer() {
        return StoreItemDtoSerializer.INSTANCE;
    }
}
