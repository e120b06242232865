package data.model;

import in.KSerializer;

public final class FeatureToggleCompanion {
    public final KSerializer serializer() {
        return FeatureToggleSerializer.INSTANCE;
    }
}
