/*
 * Companion whose serializer() returns the shared ProfileSerializer.INSTANCE object.
 */
package app.serialization6;

import kotlinx.serialization.KSerializer;

public final class ProfileCompanion {
    public final KSerializer serializer() {
        return ProfileSerializer.INSTANCE;
    }
}
