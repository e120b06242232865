/*
 * Returns Dto44Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor44 {


    public final KSerializer serializer() {
        return Dto44Serializer.INSTANCE;
    }
}
