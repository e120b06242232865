package app.serialization;

import in.b_2;

/**
 * Delegates to another provider's singleton; no new instance is created.
 */
public final class SerializerProviderR {
    public final b_2 serializer() {
        return SerializerProviderQ.INSTANCE;
    }
}
