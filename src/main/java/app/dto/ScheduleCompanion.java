/*
 * Returns the shared ScheduleSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ScheduleCompanion {

    public final KSerializer serializer() {
        return ScheduleSerializer.INSTANCE;
    }
}
