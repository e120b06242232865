/*
 * Returns the shared StatusSerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatusCompanion {

    public final KSerializer serializer() {
        return StatusSerializer.instance;
    }
}
