/*
 * No-argument callback that sends one analytics item to the host's callback and returns Unit. The
 * CardAnalytics event placed in the ItemProvider is picked by the variant fixed at construction.
 */
package app.loyalty2;

import events.CardAnalytics;
import app.request.SystemHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendConfigAction implements Function0 {
    public final int variant;
    public final SystemHelper host;

    public SendConfigAction(SystemHelper systemHelper, int i) {
        this.variant = i;
        this.host = systemHelper;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 2 and 4 all send clickEvent, 1 sends openEvent and 3 sends showEvent. Any
        // other value, negative ones included, sends closeEvent. host.callback is cast to
        // CaptchaApi on every call, so a callback of another type throws only when invoked.
        switch (this.variant) {
            case 0:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.clickEvent));
                return Unit.INSTANCE;
            case 1:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.openEvent));
                return Unit.INSTANCE;
            case 2:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.clickEvent));
                return Unit.INSTANCE;
            case 3:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.showEvent));
                return Unit.INSTANCE;
            case 4:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.clickEvent));
                return Unit.INSTANCE;
            default:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.closeEvent));
                return Unit.INSTANCE;
        }
    }
}
