/*
 * serializer() returns the single LocationReceiver instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class LocationReceiverCompanion {
    public final KSerializer serializer() {
        return LocationReceiver.INSTANCE;
    }
}
