/*
 * serializer() returns the single BannerWrapperSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BannerWrapper {
    public final KSerializer serializer() {
        return BannerWrapperSerializer.INSTANCE;
    }
}
