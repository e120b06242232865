/*
 * serializer() hands back the shared BannerSourceSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BannerSource {
    public final KSerializer serializer() {
        return BannerSourceSerializer.INSTANCE;
    }
}
