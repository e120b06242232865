package app.polling;

import in.KSerializer;

/**
 * Hands out the one shared ThrowableSerializer instance.
 */
public final class SerializerProvider {
    public final KSerializer serializer() {
        return ThrowableSerializer.a;
    }
}
