/*
 * Companion whose serializer() returns the shared PixelTokenDtoSerializer.INSTANCE object.
 */
package app.serialization6;

import kotlinx.serialization.KSerializer;

public final class TokenCompanion {
    public final KSerializer serializer() {
        return PixelTokenDtoSerializer.INSTANCE;
    }
}
