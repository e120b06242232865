/*
 * An okio AsyncTimeout that cancels its owning call when the timeout fires and does nothing else.
 */
package app.net.connect;

import okio.AsyncTimeout;

public final class CancelTimeout extends AsyncTimeout {
    public final AuthInfoCompanion call;

    public CancelTimeout(AuthInfoCompanion authInfoCompanion) {
        this.call = authInfoCompanion;
    }

    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
