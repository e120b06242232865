/*
 * Analytics event with the fixed name "qr_instruction_screen". Its parameters come from calling
 * toMap on the given AnalyticsEventParameters once, in the constructor. getParameters hands back
 * that same stored map on every call, so a change made to the map shows up in every later read.
 */
package app.analytics.screens;

import com.valvotra.bnpl.analytics.AnalyticsEvent;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QrInstructionEvent extends AnalyticsEvent {
    public final LinkedHashMap params;
    public static final QrInstructionEventCompanion Companion = new QrInstructionEventCompanion();

    public QrInstructionEvent(AnalyticsEventParameters parameters) {
        super("qr_instruction_screen");
        this.params = parameters.toMap();
    }

    @Override
    public final Map getParameters() {
        return this.params;
    }

    /** The companion the Kotlin class had; it holds nothing. */
    public static final class QrInstructionEventCompanion {
    }
}
