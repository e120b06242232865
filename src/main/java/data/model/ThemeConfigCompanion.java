/*
 * Companion accessor returning the single ThemeConfigSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ThemeConfigCompanion {
    public final KSerializer serializer() {
        return ThemeConfigSerializer.INSTANCE;
    }
}
