/*
 * Returns Dto51Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor51 {


    public final KSerializer serializer() {
        return Dto51Serializer.INSTANCE;
    }
}
