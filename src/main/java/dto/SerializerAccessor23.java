/*
 * Returns Dto23Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor23 {


    public final KSerializer serializer() {
        return Dto23Serializer.INSTANCE;
    }
}
