/*
 * Returns Dto02Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor02 {


    public final KSerializer serializer() {
        return Dto02Serializer.INSTANCE;
    }
}
