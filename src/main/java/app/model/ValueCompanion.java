/*
 * Hands out SelviRexPropertiesDtoSerializer.INSTANCE from serializer() without constructing a new
 * serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ValueCompanion {
    public final KSerializer serializer() {
        return SelviRexPropertiesDtoSerializer.INSTANCE;
    }
}
