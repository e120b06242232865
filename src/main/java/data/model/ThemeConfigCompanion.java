package data.model;

import in.KSerializer;

public final class ThemeConfigCompanion {
    public final KSerializer serializer() {
        return ThemeConfigSerializer.INSTANCE;
    }
}
