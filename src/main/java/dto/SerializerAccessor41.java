/*
 * Returns Dto41Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor41 {


    public final KSerializer serializer() {
        return Dto41Serializer.INSTANCE;
    }
}
