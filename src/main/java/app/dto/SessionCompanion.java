/*
 * Returns the shared SessionSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SessionCompanion {

    public final KSerializer serializer() {
        return SessionSerializer.INSTANCE;
    }
}
