package data.model;

import in.KSerializer;

public final class AppEnvironmentBuilder {
    public final KSerializer serializer() {
        return AppEnvironmentBuilderSerializer.INSTANCE;
    }
}
