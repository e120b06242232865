/*
 * Supplies the shared SignupStepSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class SignupStepCompanion {
    public final KSerializer serializer() {
        return SignupStepSerializer.INSTANCE;
    }
}
