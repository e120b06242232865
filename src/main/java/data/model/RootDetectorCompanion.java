/*
 * serializer() returns the single RootDetector instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class RootDetectorCompanion {
    public final KSerializer serializer() {
        return RootDetector.INSTANCE;
    }
}
