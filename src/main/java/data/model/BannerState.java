/*
 * Supplies the shared BannerStateSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BannerState {
    public final KSerializer serializer() {
        return BannerStateSerializer.INSTANCE;
    }
}
