package app.payment2;

import com.valvotra.bnpl.analytics.AnalyticsEvent;

/**
 * Action holding analytics data; the int mask decides which arguments fall back to defaults.
 */
public final class AnalyticsAction implements OrderAction {
    public final AnalyticsEvent analyticsExtra;
    public final boolean withFines;
    public final boolean shouldRefresh;
    public final boolean fromOrderInfo;
    public final String title;

    public AnalyticsAction(String title, boolean withFines, boolean shouldRefresh, AnalyticsEvent analyticsEvent, int i) {
        // set bits in i select the default value of an argument
        shouldRefresh = (i & 4) != 0 ? false : shouldRefresh;
        // fromOrderInfo has no argument of its own: it is true unless bit 8 is set in the mask.
        boolean z3 = (i & 8) == 0;
        // With bit 16 set, the event is null, whatever was passed.
        analyticsEvent = (i & 16) != 0 ? null : analyticsEvent;
        this.title = title;
        this.withFines = withFines;
        this.shouldRefresh = shouldRefresh;
        this.fromOrderInfo = z3;
        this.analyticsExtra = analyticsEvent;
    }
}
