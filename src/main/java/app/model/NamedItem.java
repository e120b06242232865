/*
 * Represents the simplest ModelBase subtype, holding only a name and a boxed enabled flag, both of
 * which must be present in the decoded mask. Its Companion and its missing-field error both use
 * FeatureToggleDtoSerializer.
 */
package app.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class NamedItem extends ModelBase {
    public static final ReferenceItemCompanion Companion = new ReferenceItemCompanion();
    public final Boolean enabled;
    public final String name;

    public NamedItem(int i, String name, Boolean enabled) {
        // Example: i = 1 gives 1 & 3 = 1 with bit 1 unset, so the constructor throws.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, FeatureToggleDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.enabled = enabled;
    }

    @Override // app.model.ModelBase
    public final String getName() {
        return this.name;
    }

    @Override // app.model.ModelBase
    public final Boolean isEnabled() {
        return this.enabled;
    }
}
