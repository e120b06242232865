/*
 * Stateless singleton payment effect: equality holds for any PaymentPayload instance, and its hash
 * code and text are fixed values.
 */
package app.payment3;

public final class PaymentPayload implements PaymentEffect {
    public static final PaymentPayload INSTANCE = new PaymentPayload();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof PaymentPayload) ? false : true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps all equal instances consistent with equals.
        return -341935657;
    }

    @Override
    public final String toString() {
        return "PaymentPayload";
    }
}
