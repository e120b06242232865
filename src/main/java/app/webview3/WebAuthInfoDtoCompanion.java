package app.webview3;

import serialization.ExtensionRegistry;

public final class WebAuthInfoDtoCompanion {
    /**
     * Returns the same shared serializer instance on every call.
     */
    public final ExtensionRegistry serializer() {
        return WebAuthInfoDtoSerializer.INSTANCE;
    }
}
