/*
 * Returns the shared PhoneSerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PhoneCompanion {

    public final KSerializer serializer() {
        return PhoneSerializer.instance;
    }
}
