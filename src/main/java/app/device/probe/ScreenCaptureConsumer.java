/*
 * Receives a screen-capture state as an Integer and passes it to the page's
 * setScreenCaptureDetected through the session bridge of the LocationReceiver held in
 * holder.primary.
 */
package app.device.probe;

import java.util.function.Consumer;

import app.core.dispatch.CardFormatter;
import app.profile.ui.WebBridge;

public final class ScreenCaptureConsumer implements Consumer {
    public final CardFormatter holder;

    public ScreenCaptureConsumer(CardFormatter h) {
        holder = h;
    }

    @Override
    public final void accept(Object v) {
        if ((LocationReceiver) holder.primary != null) {
            // Unboxes the value as an int, so a null or non-Integer argument throws. Only 1 maps
            // to 1; every other value maps to 0.
            int vl = (int) v == 1 ? 1 : 0;
            WebBridge cb = ((LocationReceiver) holder.primary).session.bridge;
            if (cb != null) {
                cb.evaluateScript("setScreenCaptureDetected('" + vl + "')", null);
            }
        }
    }
}
