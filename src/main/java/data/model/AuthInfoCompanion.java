/*
 * serializer() returns the single RedirectType instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class AuthInfoCompanion {
    public final KSerializer serializer() {
        return RedirectType.INSTANCE;
    }
}
