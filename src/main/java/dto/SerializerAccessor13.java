/*
 * Returns Dto13Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor13 {


    public final KSerializer serializer() {
        return Dto13Serializer.INSTANCE;
    }
}
