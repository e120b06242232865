/*
 * Supplies ClassDiscriminatorSerializer.INSTANCE through serializer(), handing callers that
 * existing object instead of building one.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ClassDiscriminatorCompanion {
    public final KSerializer serializer() {
        return ClassDiscriminatorSerializer.INSTANCE;
    }
}
