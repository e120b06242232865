/*
 * Serializable pair of a required count and an optional OrderDto extra.
 */
package app.serialization6;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SerializablePayload {
    public static final ValueCompanion Companion = new ValueCompanion();
    public final int count;
    public final OrderDto extra;

    public SerializablePayload(int i, int i2, OrderDto orderDto) {
        // Bit 0 of i must be set for count; for example, i = 2 fails as a missing field.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, OfflineOrderScoringResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.count = i2;
        // With bit 1 clear, extra is null whatever orderDto holds: i = 1 drops it, while i = 3
        // keeps it.
        if ((i & 2) == 0) {
            this.extra = null;
        } else {
            this.extra = orderDto;
        }
    }
}
