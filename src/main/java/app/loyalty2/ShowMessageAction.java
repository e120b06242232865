package app.loyalty2;

import app.request.SystemHelper;

/**
 * Sends an ActionEvent with the stored message through the host callback; every variant takes the
 * same path.
 */
public final class ShowMessageAction implements pl.a_2 {
    public final int variant;
    public final SystemHelper host;
    public final String message;

    public ShowMessageAction(SystemHelper systemHelper, String str, int i) {
        this.variant = i;
        this.host = systemHelper;
        this.message = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((CaptchaApi) this.host.callback).invoke(new ActionEvent(this.message));
                return al.C_2.a;
            case 1:
                ((CaptchaApi) this.host.callback).invoke(new ActionEvent(this.message));
                return al.C_2.a;
            default:
                ((CaptchaApi) this.host.callback).invoke(new ActionEvent(this.message));
                return al.C_2.a;
        }
    }
}
