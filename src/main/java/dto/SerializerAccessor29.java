/*
 * Returns Dto29Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor29 {


    public final KSerializer serializer() {
        return Dto29Serializer.INSTANCE;
    }
}
