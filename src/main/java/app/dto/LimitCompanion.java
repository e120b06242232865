/*
 * Returns the shared LimitSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LimitCompanion {

    public final KSerializer serializer() {
        return LimitSerializer.INSTANCE;
    }
}
