/*
 * Returns Dto08Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor08 {


    public final KSerializer serializer() {
        return Dto08Serializer.INSTANCE;
    }
}
