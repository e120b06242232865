/*
 * Returns Dto17Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor17 {


    public final KSerializer serializer() {
        return Dto17Serializer.INSTANCE;
    }
}
