/*
 * RegisterUserResponse's companion; serializer() returns the shared RegisterUserResponseSerializer
 * instance.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class RegisterUserResponseCompanion {
    public final KSerializer serializer() {
        return RegisterUserResponseSerializer.INSTANCE;
    }
}
