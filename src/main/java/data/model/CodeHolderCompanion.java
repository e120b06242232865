package data.model;

import in.KSerializer;

public final class CodeHolderCompanion {
    public final KSerializer serializer() {
        return CodeHolderSerializer.INSTANCE;
    }
}
