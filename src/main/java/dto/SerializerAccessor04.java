/*
 * Returns Dto04Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor04 {


    public final KSerializer serializer() {
        return Dto04Serializer.INSTANCE;
    }
}
