/*
 * serializer() exposes the single PartnerOrderCardOption instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BannerButtons {
    public final KSerializer serializer() {
        return PartnerOrderCardOption.INSTANCE;
    }
}
