/*
 * Gives callers the shared CaptchaApi instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class CaptchaApiCompanion {
    public final KSerializer serializer() {
        return CaptchaApi.INSTANCE;
    }
}
