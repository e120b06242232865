/*
 * Returns Dto19Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor19 {


    public final KSerializer serializer() {
        return Dto19Serializer.INSTANCE;
    }
}
