/*
 * Acts as a no-argument click handler that records an analytics event and then forwards the
 * button's configuration. Both variants build a ButtonAction from config and dispatch it through
 * the emitter. They differ only in the event tracked first: clickEvent for variant 0, showEvent
 * for any other value. Tracking runs before the dispatch, so an exception from the tracker stops
 * the action from being sent.
 */
package app.discount;

import analytics.AnalyticsEvent2;
import analytics.AnalyticsManager;
import app.addcard.AddCardDependencies;
import app.cards.analytics.BannerWrapper;
import app.state2.ActionContext;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonTapAction implements Function0 {

    public final int variant;
    public final AddCardDependencies owner;
    public final ActionContext emitter;
    public final ButtonConfig config;

    /**
     * variant is stored as given and only 0 is special, so 1, 2 and -5 all take the showEvent
     * branch.
     */
    public ButtonTapAction(AddCardDependencies owner, ActionContext emitter,
                           ButtonConfig config, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.emitter = emitter;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // owner.analyticsManager is cast here, so a dependency of another type throws
                // ClassCastException before anything is tracked or dispatched.
                AnalyticsManager analyticsManager = (AnalyticsManager) owner.analyticsManager;
                var bannerWrapper = BannerWrapper.Companion;
                bannerWrapper.getClass();
                AnalyticsEvent2 event = BannerWrapper.clickEvent;
                analyticsManager.track(event);

                final ButtonAction action = new ButtonAction(config);

                ActionContext context = emitter;
                context.dispatch(action);

                return Unit.INSTANCE;
            }
            default: {
                AnalyticsManager analyticsManager = (AnalyticsManager) owner.analyticsManager;
                var bannerWrapper = BannerWrapper.Companion;
                bannerWrapper.getClass();
                AnalyticsEvent2 event = BannerWrapper.showEvent;
                analyticsManager.track(event);

                final ButtonAction action = new ButtonAction(config);

                ActionContext context = emitter;
                context.dispatch(action);

                return Unit.INSTANCE;
            }
        }
    }
}
