/*
 * Companion accessor returning the single BannerEffect instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ShellCommands {
    public final KSerializer serializer() {
        return BannerEffect.INSTANCE;
    }
}
