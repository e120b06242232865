/*
 * Companion accessor returning the single Direction instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class KeyboardEventLog {
    public final KSerializer serializer() {
        return Direction.INSTANCE;
    }
}
