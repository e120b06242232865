/*
 * serializer() returns the single ConsentInfoSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ConsentInfoCompanion {
    public final KSerializer serializer() {
        return ConsentInfoSerializer.INSTANCE;
    }
}
