/*
 * Runs when a special option is picked and turns it into at most one payment event for the
 * registry's event tracker. Shift options and date options follow the same pattern. If the loyalty
 * check on the option, client info, order loyalty and loyalty options passes, the option is paid
 * with points. Otherwise it becomes a card payment action tagged with an analytics event that
 * depends on the current card selection. A date change also needs newDate, and options of any
 * other type are only logged.
 */
package app.options;

import X4.PointsEligibility;
import kotlin.Pair;
import kotlin.Unit;
import analytics.Action;
import analytics.AnalyticsEventAction;
import app.cards.analytics.Analytics;
import app.loyalty.ClientInfo;
import app.loyalty.LoyaltyOptions;
import app.loyalty.OrderLoyalty;
import app.payment2.CardSelection;
import app.payment2.ChangeOptionDateWithAnalyticsAction;
import app.payment2.LoyaltyPointsPayment;
import app.payment2.NoCardSelection;
import app.payment2.SbpIcon;
import app.payment2.ShiftOption;
import app.webview4.LogHelper;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import com.valvotra.bnpl.data.local.entity.option.OptionDate;
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty;
import com.valvotra.bnpl.data.local.entity.option.OptionShift;
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa;
import java.time.ZonedDateTime;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public final class OptionSelectionLambda implements Function0 {
    public final OptionSpecialAlfa option;
    public final ScreenRegistry registry;
    public final ClientInfo clientInfo;
    public final OrderLoyalty orderLoyalty;
    public final LoyaltyOptions loyaltyOptions;
    public final Analytics analytics;
    public final CardSelection cardSelection;
    public final ZonedDateTime newDate;

    public OptionSelectionLambda(OptionSpecialAlfa optionSpecialAlfa, ScreenRegistry screenRegistry, ClientInfo clientInfo, OrderLoyalty orderLoyalty, LoyaltyOptions loyaltyOptions, Analytics analytics, CardSelection cardSelection, ZonedDateTime zonedDateTime) {
        this.option = optionSpecialAlfa;
        this.registry = screenRegistry;
        this.clientInfo = clientInfo;
        this.orderLoyalty = orderLoyalty;
        this.loyaltyOptions = loyaltyOptions;
        this.analytics = analytics;
        this.cardSelection = cardSelection;
        this.newDate = zonedDateTime;
    }

    @Override
    public final Object invoke() {
        OptionSpecialAlfa optionSpecialAlfa = this.option;
        // The shift test runs first, so an option that is both a shift and a date is handled as a
        // shift.
        boolean isShift = optionSpecialAlfa instanceof OptionShift;
        SbpIcon sbpIcon = SbpIcon.INSTANCE;
        NoCardSelection noCardSelection = NoCardSelection.INSTANCE;
        ClientInfo clientInfo = this.clientInfo;
        Analytics analytics = this.analytics;
        CardSelection cardSelection = this.cardSelection;
        ScreenRegistry screenRegistry = this.registry;
        OrderLoyalty orderLoyalty = this.orderLoyalty;
        LoyaltyOptions loyaltyOptions = this.loyaltyOptions;
        if (isShift) {
            OptionLoyalty optionLoyalty = (OptionLoyalty) optionSpecialAlfa;
            Object action;
            // Eligibility takes priority over card payment; for a shift, the points payment is
            // built with a null date, unlike the date branch, which passes newDate.
            if (PointsEligibility.isEligible(optionLoyalty, clientInfo, orderLoyalty, loyaltyOptions)) {
                action = new LoyaltyPointsPayment(optionLoyalty, null);
            } else {
                OptionShift optionShift = (OptionShift) optionSpecialAlfa;
                Action shiftEvent;
                // A real card selection, meaning neither NoCardSelection nor SbpIcon, tags the
                // event with shiftPayment; either of those two falls back to the
                // getSbpPaymentButton event.
                if (!cardSelection.equals(noCardSelection) && !cardSelection.equals(sbpIcon)) {
                    shiftEvent = Analytics.shiftPayment;
                } else {
                    shiftEvent = AnalyticsEventParameters.Companion.getSbpPaymentButton();
                }
                action = new ShiftOption(optionShift, new AnalyticsEventAction(analytics, shiftEvent));
            }
            screenRegistry.getEventTracker().invoke(action);
        } else if (optionSpecialAlfa instanceof OptionDate) {
            ZonedDateTime zonedDateTime = this.newDate;
            // Without a new date nothing is sent: the option is only logged as an error, and the
            // eligibility check is skipped.
            if (zonedDateTime == null) {
                Timber.Forest.e("Cannot buy option ChangeDate. New date not specified.\n option=" + optionSpecialAlfa);
            } else {
                OptionLoyalty optionLoyalty2 = (OptionLoyalty) optionSpecialAlfa;
                if (PointsEligibility.isEligible(optionLoyalty2, clientInfo, orderLoyalty, loyaltyOptions)) {
                    screenRegistry.getEventTracker().invoke(new LoyaltyPointsPayment(optionLoyalty2, zonedDateTime));
                } else {
                    OptionDate optionDate = (OptionDate) optionSpecialAlfa;
                    Action dateEvent;
                    // Same card rule as the shift branch: with SbpIcon selected, for example, the
                    // event is the payment-button one rather than changeDatePayment.
                    if (!cardSelection.equals(noCardSelection) && !cardSelection.equals(sbpIcon)) {
                        dateEvent = Analytics.changeDatePayment;
                    } else {
                        dateEvent = AnalyticsEventParameters.Companion.getSbpPaymentButton();
                    }
                    screenRegistry.getEventTracker().invoke(new ChangeOptionDateWithAnalyticsAction(optionDate, zonedDateTime, new AnalyticsEventAction(analytics, dateEvent)));
                }
            }
        } else {
            // Any other option type sends no event; the option is attached to the log under the
            // key option.
            LogHelper.INSTANCE.logWithContext(Timber.Forest, "Unsupported option type", new Object[0], kotlin.collections.MapsKt.mapOf(new Pair("option", optionSpecialAlfa)));
        }
        return Unit.INSTANCE;
    }
}
