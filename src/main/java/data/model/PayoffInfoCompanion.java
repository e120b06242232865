/*
 * serializer() exposes the single PayoffInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PayoffInfoCompanion {
    public final KSerializer serializer() {
        return PayoffInfoSerializer.INSTANCE;
    }
}
