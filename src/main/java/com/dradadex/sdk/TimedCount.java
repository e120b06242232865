/*
 * Plain mutable pair of a timestamp and a count, both starting at zero.
 */
package com.dradadex.sdk;

public final class TimedCount {
    public long timestamp;
    public int count;
}
