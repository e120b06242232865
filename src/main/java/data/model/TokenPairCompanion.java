/*
 * serializer() hands back the shared TokenPairSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class TokenPairCompanion {
    public final KSerializer serializer() {
        return TokenPairSerializer.INSTANCE;
    }
}
