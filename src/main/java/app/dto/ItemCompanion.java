/*
 * Returns the shared ProductAttributesWidgetSerializer as this companion's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ItemCompanion {

    public final KSerializer serializer() {
        return ProductAttributesWidgetSerializer.INSTANCE;
    }
}
