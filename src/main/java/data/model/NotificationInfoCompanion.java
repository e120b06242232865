/*
 * serializer() hands back the shared NotificationInfoSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class NotificationInfoCompanion {
    public final KSerializer serializer() {
        return NotificationInfoSerializer.INSTANCE;
    }
}
