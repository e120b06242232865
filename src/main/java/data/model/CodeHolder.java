/*
 * Serializable holder of one required code string, checked against the presence mask at
 * construction.
 */
package data.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CodeHolder {
    public static final CodeHolderCompanion Companion = new CodeHolderCompanion();
    public final String code;

    public CodeHolder(int seen, String code) {
        // Bit 0 of seen must be set; otherwise the exception uses
        // SendChatTokenResponseSerializer's descriptor, the same serializer CodeHolderCompanion
        // returns.
        if (1 != (seen & 1)) {
            // reports the missing required field
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SendChatTokenResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
    }
}
