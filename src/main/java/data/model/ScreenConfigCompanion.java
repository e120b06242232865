package data.model;

import in.KSerializer;

public final class ScreenConfigCompanion {
    public final KSerializer serializer() {
        return ScreenConfigSerializer.INSTANCE;
    }
}
