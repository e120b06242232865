/*
 * Represents a ModelBase subtype with a name, a primitive enabled flag, a text and optional
 * options of type bn.z_2. The constructor's mask requires bits 0 and 2, and fills absent optional
 * fields with defaults: enabled becomes true and options becomes null.
 */
package app.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class TextItem extends ModelBase {
    public static final TextItemCompanion Companion = new TextItemCompanion();
    public final boolean enabled;
    public final String name;
    public final String text;
    public final bn.z_2 options;

    public TextItem(int i, String str, boolean z, String str2, bn.z_2 options) {
        // 5 is binary 101, so bits 1 and 3 may be missing; for example i = 5 passes and takes both
        // defaults, while i = 6 gives 6 & 5 = 4 and throws.
        if (5 != (i & 5)) {
            PluginExceptionsKt.throwMissingFieldException(i, 5, TextItemSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = str;
        // The flag is primitive here, so an absent value has to take a concrete default of true
        // rather than stay null.
        if ((i & 2) == 0) {
            this.enabled = true;
        } else {
            this.enabled = z;
        }
        this.text = str2;
        if ((i & 8) == 0) {
            this.options = null;
        } else {
            this.options = options;
        }
    }

    @Override // app.model.ModelBase
    public final String getName() {
        return this.name;
    }

    @Override // app.model.ModelBase
    public final Boolean isEnabled() {
        // Boxes the primitive flag, so this subtype never returns null from isEnabled.
        return Boolean.valueOf(this.enabled);
    }
}
