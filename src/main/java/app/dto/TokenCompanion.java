/*
 * Returns the shared TokenSerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TokenCompanion {

    public final KSerializer serializer() {
        return TokenSerializer.instance;
    }
}
