/*
 * When invoked, sends one event to the registry's event tracker, chosen from the order. The event
 * is ClearAction if the order asks to show the early repayment confirmation, and an analytics
 * action otherwise.
 */
package app.options;

import kotlin.Unit;
import app.cards.analytics.CardAnalyticsEvents;
import app.loyalty.OrderDetails;
import app.payment2.AnalyticsAction;
import app.payment2.ClearAction;
import kotlin.jvm.functions.Function0;

public final class OptionFlowAction implements Function0 {
    public final ScreenRegistry registry;
    public final OrderDetails orderDetails;
    public final double amount;
    public final CardAnalyticsEvents analytics;

    public OptionFlowAction(ScreenRegistry screenRegistry, OrderDetails orderDetails, double amount, CardAnalyticsEvents cardAnalyticsEvents) {
        this.registry = screenRegistry;
        this.orderDetails = orderDetails;
        this.amount = amount;
        this.analytics = cardAnalyticsEvents;
    }

    @Override
    public final Object invoke() {
        Object action;
        OrderDetails orderDetails = this.orderDetails;
        if (orderDetails.getShowEarlyRepaymentConfirmation()) {
            action = ClearAction.INSTANCE;
        } else {
            // The second argument is true only for an amount above zero, so 0.0 or a negative
            // amount passes false; the other arguments are fixed.
            action = new AnalyticsAction(null, this.amount > 0.0d, false, this.analytics, 12);
        }
        this.registry.getEventTracker().invoke(action);
        return Unit.INSTANCE;
    }
}
