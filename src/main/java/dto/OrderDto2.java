/*
 * Wraps one required retryOrderPayment flag as a serializable value whose equality and hashing
 * depend only on that flag. The only constructor is the bitmask one used during deserialization.
 */
package dto;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class OrderDto2 {
    public static final OrderDtoCompanion Companion = new OrderDtoCompanion();
    public final boolean retryOrderPayment;

    // Used by the generated serializer; bit 0 of seen marks retryOrderPayment as present.
    public OrderDto2(int seen, boolean retryOrderPayment) {
        if (1 != (seen & 1)) {
            // The error is described with GetPaymentQuickStatusOrderDtoSerializer's descriptor,
            // the same serializer that OrderDtoCompanion returns.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, GetPaymentQuickStatusOrderDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.retryOrderPayment = retryOrderPayment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderDto2)) {
            return false;
        }
        return this.retryOrderPayment == ((OrderDto2) obj).retryOrderPayment;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.retryOrderPayment);
    }

    @Override
    public final String toString() {
        // The text reads OrderDto rather than OrderDto2, so printed output does not match this
        // class's Java name.
        return "OrderDto(retryOrderPayment=" + this.retryOrderPayment + ")";
    }
}
