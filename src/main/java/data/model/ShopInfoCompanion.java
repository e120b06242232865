/*
 * serializer() hands back the shared ShopInfoSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ShopInfoCompanion {
    public final KSerializer serializer() {
        return ShopInfoSerializer.INSTANCE;
    }
}
