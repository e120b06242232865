/*
 * Supplies BrandZoneWidgetContentItemSerializer.INSTANCE as the KSerializer on every call.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerProviderG {
    public final KSerializer serializer() {
        return BrandZoneWidgetContentItemSerializer.INSTANCE;
    }
}
