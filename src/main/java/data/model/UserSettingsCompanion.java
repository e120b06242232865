/*
 * serializer() returns the single UserSettingsSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class UserSettingsCompanion {
    public final KSerializer serializer() {
        return UserSettingsSerializer.INSTANCE;
    }
}
