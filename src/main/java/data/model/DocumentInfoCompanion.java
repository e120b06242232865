/*
 * serializer() hands back the shared DocumentInfoSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class DocumentInfoCompanion {
    public final KSerializer serializer() {
        return DocumentInfoSerializer.INSTANCE;
    }
}
