/*
 * Returns Dto11Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor11 {


    public final KSerializer serializer() {
        return Dto11Serializer.INSTANCE;
    }
}
