package com.dradadex.sdk;

/**
 * Holds the install referrer that the tracking payload reports; null until one is known.
 */
public final class ReferrerTracker {
    public static final ReferrerTracker INSTANCE = new ReferrerTracker();
    public volatile String referrer;
}
