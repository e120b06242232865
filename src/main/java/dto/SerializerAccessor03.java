/*
 * Returns Dto03Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor03 {


    public final KSerializer serializer() {
        return Dto03Serializer.INSTANCE;
    }
}
