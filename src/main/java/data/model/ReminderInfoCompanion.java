package data.model;

import in.KSerializer;

public final class ReminderInfoCompanion {
    public final KSerializer serializer() {
        return ReminderInfoSerializer.INSTANCE;
    }
}
