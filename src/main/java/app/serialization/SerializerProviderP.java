package app.serialization;

import in.b_2;

/**
 * Delegates to another provider's singleton; no new instance is created.
 */
public final class SerializerProviderP {
    public final b_2 serializer() {
        return SerializerProviderO.INSTANCE;
    }
}
