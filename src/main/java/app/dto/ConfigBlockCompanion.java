/*
 * Returns the shared ConfigBlockSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ConfigBlockCompanion {

    public final KSerializer serializer() {
        return ConfigBlockSerializer.INSTANCE;
    }
}
