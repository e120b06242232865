package data.model;

import in.KSerializer;

public final class NotificationInfoCompanion {
    public final KSerializer serializer() {
        return NotificationInfoSerializer.INSTANCE;
    }
}
