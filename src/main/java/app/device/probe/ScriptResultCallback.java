/*
 * Handles the results of scripts run through WebBridge.evaluateScript. The mode chosen at
 * construction decides the path: 0 passes the result to the bridge, 1 passes it to the session
 * callbacks as a status, and any other value only logs it.
 */
package app.device.probe;

import android.webkit.ValueCallback;

import composite.descriptors.CallbackHolder;
import app.profile.ui.WebBridge;

public final class ScriptResultCallback implements ValueCallback {
    /**
     * Fixed per instance. GuardWebViewClient uses 2 for the setCommunication injection, which
     * takes the logging branch.
     */
    public final int mode;
    public final WebBridge bridge;

    public ScriptResultCallback(WebBridge b, int m) {
        mode = m;
        bridge = b;
    }

    @Override
    public final void onReceiveValue(Object v) {
        switch (mode) {
            case 0:
                String str1 = (String) v;
                // A script that returns nothing yields the text "null" rather than a Java null, so
                // both are filtered out.
                if (str1 != null && !str1.equals("null")) {
                    bridge.handleResult(str1);
                    return;
                }
                break;
            case 1:
                String str2 = (String) v;
                if (str2 != null && !str2.equals("null")) {
                    LocationReceiver server2 = (LocationReceiver) bridge.owner;
                    CallbackHolder cb = server2.session.callbacks;
                    if (cb != null) {
                        cb.updateStatus(str2);
                        return;
                    }
                }
                break;
            // Logs the result even when it is null or "null".
            default:
                String ssrt = (String) v;
                bridge.log("SetCommunication onReceiveValue: " + ssrt);
                if (ssrt != null && !ssrt.equals("null"));
                break;
        }
    }
}
