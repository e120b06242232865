/*
 * Companion accessor returning the single BonusInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BonusInfoCompanion {
    public final KSerializer serializer() {
        return BonusInfoSerializer.INSTANCE;
    }
}
