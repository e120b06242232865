/*
 * Holds the web bridge so that the web client can reach it.
 */
package app.device.probe;

import app.profile.ui.WebBridge;

public final class BridgeHolder {
    public final WebBridge bridge;

    public BridgeHolder(WebBridge b) {
        bridge = b;
    }
}
