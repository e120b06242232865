/*
 * Returns the shared RowDtoSerializer as this companion's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ContactCompanion {

    public final KSerializer serializer() {
        return RowDtoSerializer.INSTANCE;
    }
}
