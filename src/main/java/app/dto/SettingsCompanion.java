/*
 * Returns the shared ColumnDtoSerializer as this companion's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SettingsCompanion {

    public final KSerializer serializer() {
        return ColumnDtoSerializer.INSTANCE;
    }
}
