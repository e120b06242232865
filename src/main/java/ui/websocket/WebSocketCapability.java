package ui.websocket;

import capabilities.Capability;

/**
 * Identity for the app's WebSocket connection capability.
 */
public final class WebSocketCapability implements Capability {
    /**
     * The single shared instance. With no equals override, comparisons fall back to identity.
     */
    public static final WebSocketCapability INSTANCE = new WebSocketCapability();

    @Override
    public final String toString() { return "WebSocketCapability"; }
}
