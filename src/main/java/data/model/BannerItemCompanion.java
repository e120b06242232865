/*
 * Companion accessor returning the single BannerItemSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BannerItemCompanion {
    public final KSerializer serializer() {
        return BannerItemSerializer.INSTANCE;
    }
}
