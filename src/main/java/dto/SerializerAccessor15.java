/*
 * Returns Dto15Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor15 {


    public final KSerializer serializer() {
        return Dto15Serializer.INSTANCE;
    }
}
