package data.model;

import in.KSerializer;

public final class CategoryInfoCompanion {
    public final KSerializer serializer() {
        return CategoryInfoSerializer.INSTANCE;
    }
}
