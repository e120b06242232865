/*
 * Returns the static PaymentPropertiesDtoSerializer.serializer field from serializer(), adding
 * nothing of its own.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class TagListCompanion {
    public final KSerializer serializer() {
        return PaymentPropertiesDtoSerializer.serializer;
    }
}
