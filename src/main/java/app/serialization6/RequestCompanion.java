/*
 * Companion whose serializer() returns the shared RequestSerializer.INSTANCE object.
 */
package app.serialization6;

import kotlinx.serialization.KSerializer;

public final class RequestCompanion {
    public final KSerializer serializer() {
        return RequestSerializer.INSTANCE;
    }
}
