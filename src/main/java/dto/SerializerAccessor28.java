/*
 * Returns Dto28Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor28 {


    public final KSerializer serializer() {
        return Dto28Serializer.INSTANCE;
    }
}
