package data.model;

import in.KSerializer;

public final class BannerDepsCompanion {
    public final KSerializer serializer() {
        return BannerDeps.INSTANCE;
    }
}
