/*
 * Maps an integer choice to a card analytics event and sends it to the registry's event tracker.
 * Value 0 fires a cart event, but only when selectedId is not null; value 1 fires a payment event;
 * any other value sends nothing. The stored amounts choose between the two variants of each event.
 */
package app.options;

import kotlin.Unit;
import analytics.Action;
import app.cards.analytics.CardAnalyticsEvents;
import app.payment2.AnalyticsEventAction;
import kotlin.jvm.functions.Function1;

public final class OptionEventLambda implements Function1 {
    public final String selectedId;
    public final ScreenRegistry registry;
    public final CardAnalyticsEvents analytics;
    public final double paymentAmount;
    public final double cartAmount;

    public OptionEventLambda(String selectedId, ScreenRegistry screenRegistry, CardAnalyticsEvents cardAnalyticsEvents, double paymentAmount, double cartAmount) {
        this.selectedId = selectedId;
        this.registry = screenRegistry;
        this.analytics = cardAnalyticsEvents;
        this.paymentAmount = paymentAmount;
        this.cartAmount = cartAmount;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        int intValue = (Integer) obj;
        CardAnalyticsEvents cardAnalyticsEvents = this.analytics;
        ScreenRegistry screenRegistry = this.registry;
        if (intValue != 0) {
            if (intValue == 1) {
                // The first variant needs a strictly positive amount: paymentAmount 0.0 yields
                // paymentSelectCardOther, while 150.0 yields paymentSelectCardSbp.
                Action analyticsEvent2 = this.paymentAmount > 0.0d ? CardAnalyticsEvents.paymentSelectCardSbp : CardAnalyticsEvents.paymentSelectCardOther;
                screenRegistry.getEventTracker().invoke(new AnalyticsEventAction(cardAnalyticsEvents, analyticsEvent2));
            }
        } else if (this.selectedId != null) {
            Action analyticsEvent22 = this.cartAmount > 0.0d ? CardAnalyticsEvents.cartChooseCardSbp : CardAnalyticsEvents.cartChooseCardOther;
            screenRegistry.getEventTracker().invoke(new AnalyticsEventAction(cardAnalyticsEvents, analyticsEvent22));
        }
        return Unit.INSTANCE;
    }
}
