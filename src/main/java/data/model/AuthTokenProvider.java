/*
 * Returns the shared AuthTokenCompanion instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class AuthTokenProvider {
    public final KSerializer serializer() {
        return AuthTokenCompanion.INSTANCE;
    }
}
