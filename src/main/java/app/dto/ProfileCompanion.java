/*
 * Returns the shared ProfileSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ProfileCompanion {

    public final KSerializer serializer() {
        return ProfileSerializer.INSTANCE;
    }
}
