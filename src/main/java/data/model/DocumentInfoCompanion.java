package data.model;

import in.KSerializer;

public final class DocumentInfoCompanion {
    public final KSerializer serializer() {
        return DocumentInfoSerializer.INSTANCE;
    }
}
