/*
 * Companion accessor returning the single CardInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class CardInfoCompanion {
    public final KSerializer serializer() {
        return CardInfoSerializer.INSTANCE;
    }
}
