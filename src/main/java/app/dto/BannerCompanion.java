/*
 * Returns the shared BannerSerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class BannerCompanion {

    public final KSerializer serializer() {
        return BannerSerializer.instance;
    }
}
