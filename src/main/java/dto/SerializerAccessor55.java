/*
 * Returns Dto55Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor55 {


    public final KSerializer serializer() {
        return Dto55Serializer.INSTANCE;
    }
}
