/*
 * Returns the shared NotificationSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class NotificationCompanion {

    public final KSerializer serializer() {
        return NotificationSerializer.INSTANCE;
    }
}
