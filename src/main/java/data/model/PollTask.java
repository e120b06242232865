/*
 * Companion accessor returning the single FileEntry instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PollTask {
    public final KSerializer serializer() {
        return FileEntry.INSTANCE;
    }
}
