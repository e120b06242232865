/*
 * Returns Dto46Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor46 {


    public final KSerializer serializer() {
        return Dto46Serializer.INSTANCE;
    }
}
