/*
 * Lists named flags, each pairing a key string with a built-in default. isEnabled here returns
 * only that constructor default; the checks in CallStateMonitor and AudioModePoller instead go
 * through app.remote2.FeatureFlags.
 */
package com.dradadex.sdk;

public enum FeatureFlag {
    CIRCUIT_BREAKER_TURN_OFF_ENABLED("CircuitBreakerTurnOffEnabled", false),
    REMOTE_CONTROL("RemoteControl", true),
    CALL_DETECTOR_V2("CallDetector_v2", true),
    SEND_EVENT_ID_IN_BACKGROUND("sendEventIdInBackground", false);
    
    public static final FeatureFlagsHolder registry = new FeatureFlagsHolder();
    private final String key;
    private final boolean enabled;

    FeatureFlag(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getKey() {
        return this.key;
    }
}
