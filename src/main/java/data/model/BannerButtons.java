package data.model;

import in.KSerializer;

public final class BannerButtons {
    public final KSerializer serializer() {
        return PartnerOrderCardOption.INSTANCE;
    }
}
