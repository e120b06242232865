package data.model;

import in.KSerializer;

public final class MetaInfo {
    public final KSerializer serializer() {
        return MetaInfoSerializer.INSTANCE;
    }
}
