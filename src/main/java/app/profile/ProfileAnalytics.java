package app.profile;

import analytics.AnalyticsSink;

import kotlin.Pair;

import app.dimension.AnalyticsEvent2;
import app.dimension.ShopDimension;


import java.util.LinkedHashSet;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class ProfileAnalytics {
    private static final ProfileAnalyticsCompanion Companion = new ProfileAnalyticsCompanion();
    public final AnalyticsSink analytics;
    public final LinkedHashSet events = new LinkedHashSet();

    public ProfileAnalytics(AnalyticsSink analyticsSink) {
        this.analytics = analyticsSink;
    }

    /**
     * Argument order differs from the event's constructor: the first parameter is passed fourth,
     * after the two labels.
     */
    public static AnalyticsEvent2 buildEvent(String eventName, String eventCategory, String eventLabel, Map dimensions) {
        return new AnalyticsEvent2("Profile", eventCategory, eventLabel, eventName, dimensions);
    }

    /**
     * Logs one click event whose only dimension is the given changes text.
     */
    public final void trackUnsavedEdit(String changes) {
        AnalyticsEvent2 buildEvent = buildEvent("Click", "Edit profile", "Unsaved window", MapsKt.mapOf(new Pair(ShopDimension.DIM_2, changes)));
        this.analytics.track(buildEvent);
    }
}
