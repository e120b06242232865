/*
 * serializer() returns the single SmsCodeSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class SmsCodeCompanion {
    public final KSerializer serializer() {
        return SmsCodeSerializer.INSTANCE;
    }
}
