/*
 * Returns the shared AuthSerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class AuthCompanion {

    public final KSerializer serializer() {
        return AuthSerializer.instance;
    }
}
