/*
 * Supplies the shared ClientProfileSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ClientProfileCompanion {
    public final KSerializer serializer() {
        return ClientProfileSerializer.INSTANCE;
    }
}
