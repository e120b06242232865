/*
 * Companion accessor returning the single MetaInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class MetaInfo {
    public final KSerializer serializer() {
        return MetaInfoSerializer.INSTANCE;
    }
}
