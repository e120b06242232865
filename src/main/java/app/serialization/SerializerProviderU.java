/*
 * Supplies SerializerProviderT.INSTANCE as the KSerializer on every call.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerProviderU {
    public final KSerializer serializer() {
        return SerializerProviderT.INSTANCE;
    }
}
