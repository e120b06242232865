/*
 * Supplies the shared ExtraInfoSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ExtraInfoCompanion {
    public final KSerializer serializer() {
        return ExtraInfoSerializer.INSTANCE;
    }
}
