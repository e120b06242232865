/*
 * serializer() exposes the single OrderCardReplenishOption instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderCardAttachOption {
    public final KSerializer serializer() {
        return OrderCardReplenishOption.INSTANCE;
    }
}
