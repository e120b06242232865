/*
 * Returns the shared ProductBasicWidgetSerializer as this companion's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MerchantCompanion {

    public final KSerializer serializer() {
        return ProductBasicWidgetSerializer.INSTANCE;
    }
}
