/*
 * Sends one profile-screen click event to an AnalyticsSink, labelling the choice "System" or
 * "Functional" according to the boolean argument.
 */
package app.tracking;

import app.dimension.AnalyticsEvent2;
import app.dimension.ShopDimension;
import analytics.AnalyticsSink;
import kotlin.Pair;

public final class SettingChoiceTracker {
    public final int mode;
    public final AnalyticsSink navigator;

    public SettingChoiceTracker(AnalyticsSink navigator, int mode) {
        this.mode = mode;
        this.navigator = navigator;
    }

    public final void trackSettingChoice(boolean isSystem) {
        // Mode 0 reports a FAQ cross click under DIM_7; any other mode reports a notifications
        // back click under DIM_8.
        switch (this.mode) {
            case 0:
                String value = isSystem ? "System" : "Functional";
                ShopDimension dimension5 = ShopDimension.DIM_7;
                this.navigator.track(new AnalyticsEvent2("Profile", "FAQ", "Cross", "Click", kotlin.collections.MapsKt.mapOf(new Pair(dimension5, value))));
                return;
            default:
                String value2 = isSystem ? "System" : "Functional";
                ShopDimension dimension8 = ShopDimension.DIM_8;
                this.navigator.track(new AnalyticsEvent2("Profile", "Notifications", "Back", "Click", kotlin.collections.MapsKt.mapOf(new Pair(dimension8, value2))));
                return;
        }
    }
}
