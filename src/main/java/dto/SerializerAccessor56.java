/*
 * Returns Dto56Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor56 {


    public final KSerializer serializer() {
        return Dto56Serializer.INSTANCE;
    }
}
