/*
 * LoyaltyInfo's companion; serializer() returns the shared LoyaltySerializer instance.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class LoyaltyInfoCompanion {
    public final KSerializer serializer() {
        return LoyaltySerializer.INSTANCE;
    }
}
