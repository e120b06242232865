/*
 * Returns Dto53Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor53 {


    public final KSerializer serializer() {
        return Dto53Serializer.INSTANCE;
    }
}
