/*
 * Returns the shared VendorSerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class VendorCompanion {

    public final KSerializer serializer() {
        return VendorSerializer.instance;
    }
}
