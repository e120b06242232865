/*
 * Returns Dto10Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor10 {


    public final KSerializer serializer() {
        return Dto10Serializer.INSTANCE;
    }
}
