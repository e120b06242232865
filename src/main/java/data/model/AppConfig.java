package data.model;

import in.KSerializer;

public final class AppConfig {
    public final KSerializer serializer() {
        return ConfigLoader.INSTANCE;
    }
}
