/*
 * serializer() hands back the shared LimitInfoSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class LimitInfoCompanion {
    public final KSerializer serializer() {
        return LimitInfoSerializer.INSTANCE;
    }
}
