/*
 * Returns Dto47Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor47 {


    public final KSerializer serializer() {
        return Dto47Serializer.INSTANCE;
    }
}
