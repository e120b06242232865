/*
 * serializer() hands back the shared ReminderInfoSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ReminderInfoCompanion {
    public final KSerializer serializer() {
        return ReminderInfoSerializer.INSTANCE;
    }
}
