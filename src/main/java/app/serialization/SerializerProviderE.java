/*
 * Supplies BannerProductsDtoSerializer.INSTANCE as the KSerializer on every call.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerProviderE {
    public final KSerializer serializer() {
        return BannerProductsDtoSerializer.INSTANCE;
    }
}
