/*
 * Returns the shared MediaProductsWidgetSerializer as this companion's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class WalletCompanion {

    public final KSerializer serializer() {
        return MediaProductsWidgetSerializer.INSTANCE;
    }
}
