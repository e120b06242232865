package data.model;

import in.KSerializer;

public final class BannerState {
    public final KSerializer serializer() {
        return BannerStateSerializer.INSTANCE;
    }
}
