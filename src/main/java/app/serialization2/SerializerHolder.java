/*
 * Returns the shared ServerErrorDtoSerializer.INSTANCE from serializer(), so every call yields the
 * same object.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return ServerErrorDtoSerializer.INSTANCE;
    }
}
