/*
 * Returns the shared ItemProvider instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class FooterItem {
    public final KSerializer serializer() {
        return ItemProvider.INSTANCE;
    }
}
