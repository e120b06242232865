/*
 * Gives callers the shared OrderCardOptionSerializer instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderCardOption {
    public final KSerializer serializer() {
        return OrderCardOptionSerializer.INSTANCE;
    }
}
