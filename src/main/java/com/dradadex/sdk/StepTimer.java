package com.dradadex.sdk;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide timer that records, per step name, the duration of the last completed start and end
 * pair.
 */
public final class StepTimer {
    public static final StepTimer INSTANCE = new StepTimer();

    public ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap();
    public ConcurrentHashMap<String, Long> durations = new ConcurrentHashMap();

    public final void startStep(String stepName) {
        if (startTimes.containsKey(stepName)) {
            Log.w("Dradadex", "step " + stepName + " started again");
        }

        // Restarting a step overwrites its start time, so its duration is measured from the last
        // start.
        startTimes.put(stepName, System.currentTimeMillis());
    }

    public final void endStep(String stepName) {
        if (!startTimes.containsKey(stepName)) {
            Log.w("Dradadex", "step " + stepName + " has not been started");
            return;
        }

        // remove happens after the containsKey check, so a concurrent endStep can take the entry
        // first; the null check covers that race.
        final Long st = startTimes.remove(stepName);
        if (st == null) {
            Log.w("Dradadex", "step " + stepName + " start time is null");
            return;
        }

        final long duration = System.currentTimeMillis() - st;
        durations.put(stepName, duration);
    }
}
