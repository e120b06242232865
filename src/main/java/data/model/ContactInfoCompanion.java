package data.model;

import in.KSerializer;

public final class ContactInfoCompanion {
    public final KSerializer serializer() {
        return ContactInfoSerializer.INSTANCE;
    }
}
