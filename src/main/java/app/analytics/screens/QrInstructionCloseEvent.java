package app.analytics.screens;

import com.valvotra.bnpl.analytics.AnalyticsEvent;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import java.util.Map;

/** For the QR screen's view model (`CloseScreen`): the QR instruction screen closed, with its parameters. */
public final class QrInstructionCloseEvent extends AnalyticsEvent {
    private final Map params;

    public QrInstructionCloseEvent(AnalyticsEventParameters parameters) {
        super("qr_instruction_close");
        this.params = parameters.toMap();
    }

    @Override
    public final Map getParameters() {
        return this.params;
    }
}
