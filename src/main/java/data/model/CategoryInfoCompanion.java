/*
 * serializer() hands back the shared CategoryInfoSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class CategoryInfoCompanion {
    public final KSerializer serializer() {
        return CategoryInfoSerializer.INSTANCE;
    }
}
