package com.dradadex.sdk;


import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several lookups on an executor. taskType picks the work, and only type 0 returns
 * meaningful tracking data.
 */
public final class FingerprintTask implements Callable<Object> {
    public final int taskType;

    public FingerprintTask(final int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final Object call() throws UnknownHostException, JSONException {
        switch (taskType){
            case 0: {
                TrackingManager tm = TrackingManager.INSTANCE;
                EventStore localStore = tm.store;
                JSONObject result = new JSONObject();

                HashSet<String> defaultSet = new HashSet<>();
                // The default empty set means that with no stored history, an empty array is
                // returned rather than null.
                Set<String> rawHistory = localStore.prefs.getStringSet("fp_history", defaultSet);

                // Copied into a list before iterating. Order follows the set's iteration order,
                // not insertion order.
                ArrayList<String> historyList = new ArrayList<>(rawHistory);

                JSONArray fpHistoryArray = new JSONArray();
                for (String jsonStr : historyList) {
                    try {
                        JSONObject item = new JSONObject(jsonStr);
                        fpHistoryArray.put(item);
                    } catch (JSONException e) {
                        // Entries that are not valid JSON are dropped silently.
                        continue;
                    }
                }

                result.put("fp_history", fpHistoryArray);
                // -1 signals that no fingerprint time has been stored yet.
                long lastT = localStore.prefs.getLong("last_fp_t", -1L);
                result.put("last_fp_t", lastT);
                return result;
            }
            case 1:
                return InetAddress.getLocalHost();
            case 2:
                return null;
            case 3:
                return new ArrayList<>();
            default:
                return io.sentry.android.core.internal.util.CpuInfoUtils.getInstance().readMaxFrequencies();
        }
    }
}
