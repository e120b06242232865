/*
 * Returns Dto16Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor16 {


    public final KSerializer serializer() {
        return Dto16Serializer.INSTANCE;
    }
}
