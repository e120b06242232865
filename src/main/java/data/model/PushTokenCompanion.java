/*
 * serializer() returns the single PushTokenSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PushTokenCompanion {
    public final KSerializer serializer() {
        return PushTokenSerializer.INSTANCE;
    }
}
