/*
 * Returns the shared ScreenConfigSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ScreenConfigCompanion {
    public final KSerializer serializer() {
        return ScreenConfigSerializer.INSTANCE;
    }
}
