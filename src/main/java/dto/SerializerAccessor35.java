/*
 * Returns Dto35Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor35 {


    public final KSerializer serializer() {
        return Dto35Serializer.INSTANCE;
    }
}
