/*
 * Hands out FeatureToggleDtoSerializer.INSTANCE from serializer(), the serializer NamedItem
 * exposes through its Companion.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ReferenceItemCompanion {
    public final KSerializer serializer() {
        return FeatureToggleDtoSerializer.INSTANCE;
    }
}
