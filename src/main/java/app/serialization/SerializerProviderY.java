/*
 * Supplies SerializerProviderX.INSTANCE as the KSerializer on every call.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerProviderY {
    public final KSerializer serializer() {
        return SerializerProviderX.INSTANCE;
    }
}
