/*
 * Returns Dto34Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor34 {


    public final KSerializer serializer() {
        return Dto34Serializer.INSTANCE;
    }
}
