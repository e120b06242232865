/*
 * Returns the shared WebAuthInfoDtoSerializer instance as the serializer.
 */
package app.webview3;

import kotlinx.serialization.KSerializer;

public final class WebAuthInfoDtoCompanion {
    public final KSerializer serializer() {
        return WebAuthInfoDtoSerializer.INSTANCE;
    }
}
