/*
 * Companion accessor returning the single AddressInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class AddressInfoCompanion {
    public final KSerializer serializer() {
        return AddressInfoSerializer.INSTANCE;
    }
}
