/*
 * CodeHolder's companion; serializer() returns the shared SendChatTokenResponseSerializer
 * instance.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class CodeHolderCompanion {
    public final KSerializer serializer() {
        return SendChatTokenResponseSerializer.INSTANCE;
    }
}
