/*
 * serializer() exposes the single ReferralInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ReferralInfoCompanion {
    public final KSerializer serializer() {
        return ReferralInfoSerializer.INSTANCE;
    }
}
