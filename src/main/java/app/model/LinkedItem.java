/*
 * Represents a ModelBase subtype holding a name, a boxed enabled flag and two Duration values, all
 * filled in from a decoding pass. The constructor's mask must have bits 0 through 3 set, so no
 * field has a default; getName and isEnabled return the stored fields unchanged.
 */
package app.model;

import kotlin.time.Duration;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class LinkedItem extends ModelBase {
    public static final LinkedItemCompanion Companion = new LinkedItemCompanion();
    public final Boolean enabled;
    public final String name;
    public final Duration startValue;
    public final Duration endValue;

    public LinkedItem(int i, String name, Boolean enabled, Duration duration, Duration duration2) {
        // 15 is binary 1111; for example i = 7 gives 7 & 15 = 7 with bit 3 unset, so construction
        // fails and the error names LinkedItemSerializer's descriptor.
        if (15 != (i & 15)) {
            PluginExceptionsKt.throwMissingFieldException(i, 15, LinkedItemSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.enabled = enabled;
        this.startValue = duration;
        this.endValue = duration2;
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
