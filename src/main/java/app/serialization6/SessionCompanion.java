/*
 * Companion whose serializer() returns SessionSerializer.INSTANCE from the app.dto package.
 */
package app.serialization6;

import app.dto.SessionSerializer;
import kotlinx.serialization.KSerializer;

public final class SessionCompanion {
    public final KSerializer serializer() {
        return SessionSerializer.INSTANCE;
    }
}
