package com.dradadex.sdk;

import android.os.Handler;
import android.util.Log;

/**
 * Process-wide breaker that blocks requests once failures exceed the configured retry limit.
 */
public final class CircuitBreaker {
    public static final CircuitBreaker INSTANCE = new CircuitBreaker();
    public int failureCount = 0;
    public Boolean tripped = false;

    public final void recordFailure() {
        // While tripped, failures are not counted, so the count cannot grow during the block.
        if (tripped) {
            return;
        }

        failureCount ++;
        if (failureCount > Integer.parseInt(ConfigStore.getConfig(ConfigurationKey.MAX_RETRIES_COUNT))) {
            tripped = true;
            final float maxDelay = SdkUtils.toFloat(ConfigStore.getConfig(ConfigurationKey.MAX_REQUEST_DELAY));
            // The multiplier lies in [0.2, 2.0), so with a maximum of 1 s the block lasts
            // between 200 and 2000 ms.
            final float multiplier = (float)(Math.random() * 1.8f + 0.2f);
            final int delay = Math.round(maxDelay * 1000f * multiplier);
            Log.e("Dradadex", "CircuitBreaker is Active - all requests are blocked for " + delay + " milliseconds");

            // lift the block once the delay has passed
            Handler h = TrackingManager.INSTANCE.handler;
            h.postDelayed(new androidx.lifecycle.K_2(this, 2), delay);
        }
    }
}
