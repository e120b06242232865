/*
 * serializer() returns the shared MainStoresWidgetContentItemDtoSerializer.INSTANCE, typed as a
 * raw KSerializer.
 */
package app.stores.dto;

import kotlinx.serialization.KSerializer;

public final class MainStoresWidgetContentItemDtoCompanion {
    public final KSerializer serializer() {
        return MainStoresWidgetContentItemDtoSerializer.INSTANCE;
    }
}
