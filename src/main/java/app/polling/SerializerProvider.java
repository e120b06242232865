/*
 * Its serializer method returns the KSerializer kept as a static in ThrowableSerializer.
 */
package app.polling;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return ThrowableSerializer.a;
    }
}
