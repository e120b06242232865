/*
 * Returns Dto57Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor57 {


    public final KSerializer serializer() {
        return Dto57Serializer.INSTANCE;
    }
}
