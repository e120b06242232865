/*
 * serializer() always returns the shared DeeplinkNotificationSerializer.INSTANCE.
 */
package app.deeplink;

import kotlinx.serialization.KSerializer;

public final class PushPayloadSerializers {
    public final KSerializer serializer() {
        return DeeplinkNotificationSerializer.INSTANCE;
    }
}
