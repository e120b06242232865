/*
 * Serializable response carrying one required numeric client id, with equality, hashing and
 * toString based on it alone.
 */
package data.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class RegisterUserResponse {
    public static final RegisterUserResponseCompanion Companion = new RegisterUserResponseCompanion();
    public final long clientId;

    public RegisterUserResponse(int seen, long clientId) {
        // Bit 0 of seen flags clientId; without it, e.g. seen = 0, construction throws the
        // missing-field exception, so no instance holds an unset id.
        if (1 != (seen & 1)) {
            // reports the missing required field
            PluginExceptionsKt.throwMissingFieldException(seen, 1, RegisterUserResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.clientId = clientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterUserResponse)) {
            return false;
        }
        return this.clientId == ((RegisterUserResponse) obj).clientId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones; e.g. a clientId of 5 hashes to 5.
        return Long.hashCode(this.clientId);
    }

    @Override
    public final String toString() {
        return "RegisterUserResponse(clientId=" + this.clientId + ")";
    }
}
