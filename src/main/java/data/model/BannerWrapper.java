package data.model;

import in.KSerializer;

public final class BannerWrapper {
    public final KSerializer serializer() {
        return BannerWrapperSerializer.INSTANCE;
    }
}
