/*
 * Returns the static FeatureTogglesDtoSerializer.serializer field from serializer(), adding
 * nothing of its own.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class SectionCompanion {
    public final KSerializer serializer() {
        return FeatureTogglesDtoSerializer.serializer;
    }
}
