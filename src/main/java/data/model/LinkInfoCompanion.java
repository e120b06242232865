package data.model;

import in.KSerializer;

public final class LinkInfoCompanion {
    public final KSerializer serializer() {
        return LinkInfoSerializer.INSTANCE;
    }
}
