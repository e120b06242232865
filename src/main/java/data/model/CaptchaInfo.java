/*
 * Serializable value holding a single boolean flag, with equals, hashCode and toString derived
 * from that flag alone.
 */
package data.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CaptchaInfo {
    public static final ActionEvent Companion = new ActionEvent();
    public final boolean inNeedCaptcha;

    /**
     * inNeedCaptcha is required (bit 0). Its serializer is CaptchaInfoSerializer, reached through the
     * ActionEvent companion.
     */
    public CaptchaInfo(int seen, boolean inNeedCaptcha) {
        // seen is a bit mask of fields present in the input: seen = 0 fails the check and throws,
        // while seen = 1 stores the flag.
        if (1 != (seen & 1)) {
            // reports the missing required field
            PluginExceptionsKt.throwMissingFieldException(seen, 1, CaptchaInfoSerializer.INSTANCE.getDescriptor());
            // Ends the branch so the final field needs no value on this path; if ever reached it
            // throws NullPointerException.
            throw null;
        }
        this.inNeedCaptcha = inNeedCaptcha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptchaInfo)) {
            return false;
        }
        return this.inNeedCaptcha == ((CaptchaInfo) obj).inNeedCaptcha;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.inNeedCaptcha);
    }

    @Override
    public final String toString() {
        return "CaptchaInfo(inNeedCaptcha=" + this.inNeedCaptcha + ")";
    }
}
