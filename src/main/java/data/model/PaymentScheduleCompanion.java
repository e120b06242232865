/*
 * Returns the shared PaymentScheduleSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PaymentScheduleCompanion {
    public final KSerializer serializer() {
        return PaymentScheduleSerializer.INSTANCE;
    }
}
