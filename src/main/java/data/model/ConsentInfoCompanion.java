package data.model;

import in.KSerializer;

public final class ConsentInfoCompanion {
    public final KSerializer serializer() {
        return ConsentInfoSerializer.INSTANCE;
    }
}
