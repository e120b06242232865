/*
 * Gives callers the shared WidgetConfigSerializer instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class WidgetConfigCompanion {
    public final KSerializer serializer() {
        return WidgetConfigSerializer.INSTANCE;
    }
}
