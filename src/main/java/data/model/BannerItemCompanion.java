package data.model;

import in.KSerializer;

public final class BannerItemCompanion {
    public final KSerializer serializer() {
        return BannerItemSerializer.INSTANCE;
    }
}
