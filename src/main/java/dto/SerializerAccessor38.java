/*
 * Returns Dto38Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor38 {


    public final KSerializer serializer() {
        return Dto38Serializer.INSTANCE;
    }
}
