/*
 * Companion accessor returning the single BatteryStatus instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ParcelCreator {
    public final KSerializer serializer() {
        return BatteryStatus.INSTANCE;
    }
}
