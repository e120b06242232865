package app.loyalty2;

import events.CardAnalytics;
import app.request.SystemHelper;

/**
 * Sends one CardAnalytics event through the host callback, chosen by variant.
 */
public final class SendConfigAction implements pl.a_2 {
    public final int variant;
    public final SystemHelper host;

    public SendConfigAction(SystemHelper systemHelper, int i) {
        this.variant = i;
        this.host = systemHelper;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 2 and 4 all send the click event; 1 sends open, 3 show, and any other value
        // close.
        switch (this.variant) {
            case 0:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.clickEvent));
                return al.C_2.a;
            case 1:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.openEvent));
                return al.C_2.a;
            case 2:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.clickEvent));
                return al.C_2.a;
            case 3:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.showEvent));
                return al.C_2.a;
            case 4:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.clickEvent));
                return al.C_2.a;
            default:
                ((CaptchaApi) this.host.callback).invoke(new ItemProvider(CardAnalytics.closeEvent));
                return al.C_2.a;
        }
    }
}
