/*
 * serializer() hands back the shared ConfigLoader instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class AppConfig {
    public final KSerializer serializer() {
        return ConfigLoader.INSTANCE;
    }
}
