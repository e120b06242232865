/*
 * No-argument callback that wraps the stored message in an ActionEvent, hands it to the host's
 * callback cast as CaptchaApi, and returns Unit.
 */
package app.loyalty2;

import app.request.SystemHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowMessageAction implements Function0 {
    public final int variant;
    public final SystemHelper host;
    /**
     * Passed into the ActionEvent as given, with no null check here.
     */
    public final String message;

    public ShowMessageAction(SystemHelper systemHelper, String str, int i) {
        this.variant = i;
        this.host = systemHelper;
        this.message = str;
    }

    @Override
    public final Object invoke() {
        // All three branches do the same thing, so the variant value has no effect on what is
        // sent.
        switch (this.variant) {
            case 0:
                ((CaptchaApi) this.host.callback).invoke(new ActionEvent(this.message));
                return Unit.INSTANCE;
            case 1:
                ((CaptchaApi) this.host.callback).invoke(new ActionEvent(this.message));
                return Unit.INSTANCE;
            default:
                ((CaptchaApi) this.host.callback).invoke(new ActionEvent(this.message));
                return Unit.INSTANCE;
        }
    }
}
