package data.model;

import in.KSerializer;

public final class UserSettingsCompanion {
    public final KSerializer serializer() {
        return UserSettingsSerializer.INSTANCE;
    }
}
