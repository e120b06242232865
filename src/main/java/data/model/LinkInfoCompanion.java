/*
 * Supplies the shared LinkInfoSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class LinkInfoCompanion {
    public final KSerializer serializer() {
        return LinkInfoSerializer.INSTANCE;
    }
}
