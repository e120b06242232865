/*
 * Companion whose serializer() returns the shared OrderDtoSerializer.INSTANCE object from dto.
 */
package app.serialization6;

import dto.OrderDtoSerializer;
import kotlinx.serialization.KSerializer;

public final class NestedCompanion {
    public final KSerializer serializer() {
        return OrderDtoSerializer.INSTANCE;
    }
}
