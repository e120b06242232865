/*
 * One shared instance holding three integer counters, each starting at zero.
 */
package com.dradadex.sdk;

public final class ThrottleState {
    public static final ThrottleState INSTANCE = new ThrottleState();
    public int count = 0;
    public int limit = 0;
    public int fpFailCount = 0;
}
