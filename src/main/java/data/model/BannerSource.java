package data.model;

import in.KSerializer;

public final class BannerSource {
    public final KSerializer serializer() {
        return BannerSourceSerializer.INSTANCE;
    }
}
