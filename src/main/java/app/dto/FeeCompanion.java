/*
 * Returns the shared FeeSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class FeeCompanion {

    public final KSerializer serializer() {
        return FeeSerializer.INSTANCE;
    }
}
