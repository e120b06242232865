/*
 * Returns the shared VerificationStatusSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class VerificationStatusCompanion {
    public final KSerializer serializer() {
        return VerificationStatusSerializer.INSTANCE;
    }
}
