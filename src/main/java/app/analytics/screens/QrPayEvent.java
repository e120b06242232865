/*
 * Analytics event with the fixed name "qr_pay_screen". Its parameters come from calling toMap on
 * the given AnalyticsEventParameters once, at construction. getParameters returns that same stored
 * map on every call, and no new map is built.
 */
package app.analytics.screens;

import com.valvotra.bnpl.analytics.AnalyticsEvent;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QrPayEvent extends AnalyticsEvent {
    public final LinkedHashMap params;
    public static final QrPayEventCompanion Companion = new QrPayEventCompanion();

    public QrPayEvent(AnalyticsEventParameters parameters) {
        super("qr_pay_screen");
        this.params = parameters.toMap();
    }

    @Override
    public final Map getParameters() {
        return this.params;
    }

    /** The companion the Kotlin class had; it holds nothing. */
    public static final class QrPayEventCompanion {
    }
}
