/*
 * Returns the shared ProductV2ItemMediaDtoSerializer as this companion's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ReminderCompanion {

    public final KSerializer serializer() {
        return ProductV2ItemMediaDtoSerializer.INSTANCE;
    }
}
