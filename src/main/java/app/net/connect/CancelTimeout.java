package app.net.connect;

import timing.Timeout;

public final class CancelTimeout extends Timeout {
    public final AuthInfoCompanion call;

    public CancelTimeout(AuthInfoCompanion authInfoCompanion) {
        this.call = authInfoCompanion;
    }

    @Override
    public final void onTimeout() {
        // Cancels the same call this timeout was created for.
        this.call.cancel();
    }
}
