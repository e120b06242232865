package data.model;

import in.KSerializer;

public final class ActionEvent {
    public final KSerializer serializer() {
        return BannerOwner.INSTANCE;
    }
}
