/*
 * Returns the shared ContactInfoSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ContactInfoCompanion {
    public final KSerializer serializer() {
        return ContactInfoSerializer.INSTANCE;
    }
}
