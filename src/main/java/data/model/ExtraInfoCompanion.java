package data.model;

import in.KSerializer;

public final class ExtraInfoCompanion {
    public final KSerializer serializer() {
        return ExtraInfoSerializer.INSTANCE;
    }
}
