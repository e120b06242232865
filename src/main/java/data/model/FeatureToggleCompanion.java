/*
 * serializer() returns the single FeatureToggleSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class FeatureToggleCompanion {
    public final KSerializer serializer() {
        return FeatureToggleSerializer.INSTANCE;
    }
}
