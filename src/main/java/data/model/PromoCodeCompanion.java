/*
 * serializer() hands back the shared PromoCodeSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PromoCodeCompanion {
    public final KSerializer serializer() {
        return PromoCodeSerializer.INSTANCE;
    }
}
