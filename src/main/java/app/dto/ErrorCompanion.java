/*
 * Returns the shared ErrorSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ErrorCompanion {

    public final KSerializer serializer() {
        return ErrorSerializer.INSTANCE;
    }
}
