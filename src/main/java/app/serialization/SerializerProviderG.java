package app.serialization;

import in.b_2;

/**
 * Hands out the shared serializer singleton instead of building one.
 */
public final class SerializerProviderG {
    public final b_2 serializer() {
        return BrandZoneWidgetContentItemSerializer.INSTANCE;
    }
}
