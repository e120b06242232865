/*
 * Builds one of two tracker events from an order and a payment method, then hands it to the
 * registry's event tracker when invoked. The constructor chosen fixes kind: the one taking order
 * details before analytics sets 0, and the one taking analytics first sets 1. Both read the order
 * only at invoke time, so the event reflects the order's state at that moment.
 */
package app.options;

import kotlin.Unit;
import app.cards.analytics.CardPaymentAnalytics;
import app.loyalty.OrderDetails;
import app.payment2.OrderHeader;
import app.payment2.TrackAnalyticsAction;
import kotlin.jvm.functions.Function0;

public final class OptionActionRunnable implements Function0 {
    // Selects which action invoke() dispatches.
    public final int kind;
    public final ScreenRegistry registry;
    public final OrderDetails orderDetails;
    public final String paymentMethodId;
    public final CardPaymentAnalytics analytics;

    public OptionActionRunnable(ScreenRegistry screenRegistry, OrderDetails orderDetails, String paymentMethodId, CardPaymentAnalytics cardPaymentAnalytics) {
        this.kind = 0;
        this.registry = screenRegistry;
        this.orderDetails = orderDetails;
        this.paymentMethodId = paymentMethodId;
        this.analytics = cardPaymentAnalytics;
    }

    @Override
    public final Object invoke() {
        Object action;
        switch (this.kind) {
            case 0:
                // The payable flag is true only for a strictly positive amount, so 0.0 gives false
                // and 0.01 gives true.
                action = new OrderHeader(this.orderDetails.getId(), this.paymentMethodId, this.orderDetails.getAmountForPayment(this.paymentMethodId) > 0.0d, this.analytics);
                break;
            default:
                // Kind 1 passes a fixed false plus the order's isSbpPossibleFor answer for this
                // method.
                action = new TrackAnalyticsAction(false, this.analytics, this.orderDetails.isSbpPossibleFor(this.paymentMethodId));
                break;
        }
        this.registry.getEventTracker().invoke(action);
        return Unit.INSTANCE;
    }

    public OptionActionRunnable(ScreenRegistry screenRegistry, CardPaymentAnalytics cardPaymentAnalytics, OrderDetails orderDetails, String paymentMethodId) {
        this.kind = 1;
        this.registry = screenRegistry;
        this.analytics = cardPaymentAnalytics;
        this.orderDetails = orderDetails;
        this.paymentMethodId = paymentMethodId;
    }
}
