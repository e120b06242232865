/*
 * serializer() exposes the single OptionItem instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ViewModelCompanion {
    public final KSerializer serializer() {
        return OptionItem.INSTANCE;
    }
}
