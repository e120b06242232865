/*
 * serializer() hands back the shared OrderHistorySerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderHistoryCompanion {
    public final KSerializer serializer() {
        return OrderHistorySerializer.INSTANCE;
    }
}
