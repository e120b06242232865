/*
 * Returns the static PropertiesDtoSerializer.serializer field, not an INSTANCE singleton, from
 * serializer().
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RangeCompanion {
    public final KSerializer serializer() {
        return PropertiesDtoSerializer.serializer;
    }
}
