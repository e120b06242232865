package data.model;

import in.KSerializer;

public final class WidgetConfigCompanion {
    public final KSerializer serializer() {
        return WidgetConfigSerializer.INSTANCE;
    }
}
