/*
 * Returns Dto49Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor49 {


    public final KSerializer serializer() {
        return Dto49Serializer.INSTANCE;
    }
}
