/*
 * Companion whose serializer() returns DiscountResolver.INSTANCE as its KSerializer.
 */
package app.serialization6;

import kotlinx.serialization.KSerializer;

public final class ResponseCompanion {
    public final KSerializer serializer() {
        return DiscountResolver.INSTANCE;
    }
}
