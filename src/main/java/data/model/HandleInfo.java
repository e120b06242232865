/*
 * serializer() exposes the single HandleInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class HandleInfo {
    public final KSerializer serializer() {
        return HandleInfoSerializer.INSTANCE;
    }
}
