package dispatch;

import android.util.Log;

import com.dradadex.sdk.ConfigStore;
import com.dradadex.sdk.ConfigurationKey;
import com.dradadex.sdk.DataCollector;
import com.dradadex.sdk.Dradadex;
import com.dradadex.sdk.ExecutorHolder2;
import com.dradadex.sdk.IdentifierType;
import com.dradadex.sdk.SdkUtils;
import com.dradadex.sdk.StepTimer;
import com.dradadex.sdk.ThrottleState;
import com.dradadex.sdk.TrackingManager;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's posted work, chosen by type: 4 reports an error to the log-event endpoint, 5 sends
 * one log event, 6 gathers every collector's data and sends a tracking or fingerprint payload,
 * 7 hands an alert to the subscribed listener. (app.telemetry.SwitchTask holds the same cases
 * among others.)
 */
public final class ForwardingRunnable implements Runnable {
    public final int type;
    public final Object instance;
    public final Object payload;

    public ForwardingRunnable(int type, Object instance, Object payload) {
        this.type = type;
        this.instance = instance;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            case 4:
                reportError((Throwable) instance, (String) payload);
                return;
            case 5:
                try {
                    SdkUtils.sendData((URL) instance, payload.toString(), false);
                } catch (Exception e) {
                    Log.e("Dradadex", "Cannot send Logevent", e);
                }
                return;
            case 6:
                gatherAndSend((TrackingManager) instance, (IdentifierType) payload);
                return;
            default:
                TrackingManager manager = (TrackingManager) instance;
                if (manager.alertsListener != null) {
                    manager.alertsListener.handle((String) payload);
                }
        }
    }

    private static void reportError(Throwable cause, String message) {
        try {
            String logData = message;
            if (cause != null) {
                StringWriter sw = new StringWriter();
                cause.printStackTrace(new PrintWriter(sw));
                logData = logData + ": " + sw;
            }
            String sid = ConfigStore.sessionId;
            JSONObject log = new JSONObject()
                    .put("tid", sid)
                    .put("sessionId", sid)
                    .put("applicationId", ConfigStore.applicationId)
                    .put("t", System.currentTimeMillis())
                    .put("apiuser", ConfigStore.deviceId)
                    .put("platform", "android")
                    .put("version", "4.12.2")
                    .put("data", logData);
            URL url = SdkUtils.buildUrl(ConfigStore.getConfig(ConfigurationKey.SERVER_LOGEVENT_SUFFIX));
            ExecutorHolder2.EXECUTOR.execute(new ForwardingRunnable(5, url, log));
        } catch (Exception e) {
            Log.e("Dradadex", "Cannot send Logevent", e);
        }
    }

    private static void gatherAndSend(TrackingManager manager, IdentifierType type) {
        if (manager.pendingEvents == null) return;
        String prefix = type == IdentifierType.FINGERPRINT ? "fp" : "tr";
        JSONObject log = new JSONObject();
        synchronized (manager) {
            StepTimer.INSTANCE.startStep(prefix);
            Map<Dradadex.Type, Future<Object>> futures = new LinkedHashMap<>();
            // Every collector is asked at once; fingerprints read getValue, tracking collectJson.
            for (Map.Entry<Dradadex.Type, DataCollector> entry : manager.pendingEvents.entrySet()) {
                final DataCollector collector = entry.getValue();
                futures.put(entry.getKey(), ExecutorHolder2.EXECUTOR.submit((Callable<Object>) () ->
                        type == IdentifierType.FINGERPRINT ? collector.getValue() : collector.collectJson()));
            }
            for (Map.Entry<Dradadex.Type, Future<Object>> entry : futures.entrySet()) {
                String key = entry.getKey().name().toLowerCase(Locale.ROOT);
                Object res;
                try {
                    res = entry.getKey() == Dradadex.Type.DRADADEX_INNER
                            ? entry.getValue().get()
                            : entry.getValue().get(2, TimeUnit.SECONDS);
                } catch (Exception e) {
                    SdkUtils.logError("Cannot gather " + type + " data for " + entry.getKey(), e);
                    continue;
                }
                if (res == null) continue;
                try {
                    // The inner collector's fields go to the top level of the payload.
                    if (entry.getKey() == Dradadex.Type.DRADADEX_INNER && res instanceof JSONObject) {
                        JSONObject inner = (JSONObject) res;
                        java.util.Iterator<String> keys = inner.keys();
                        while (keys.hasNext()) {
                            String k = keys.next();
                            log.put(k, inner.get(k));
                        }
                    } else {
                        log.put(key, res);
                    }
                } catch (Exception e) {
                    ThrottleState.INSTANCE.count++;
                    SdkUtils.logError("Error gather data for " + key, e);
                }
            }
            StepTimer.INSTANCE.endStep(prefix);
        }
        if (type == IdentifierType.TRACKING) {
            manager.lastTrackingMillis = System.currentTimeMillis();
            try {
                long start = System.currentTimeMillis();
                String body = SdkUtils.sendData(
                        SdkUtils.buildUrl(ConfigStore.getConfig(ConfigurationKey.SERVER_TRACKING_SUFFIX)),
                        log.toString(), true);
                SdkUtils.lastRequestMillis = (int) (System.currentTimeMillis() - start);
                SdkUtils.handleResponse(body);
            } catch (Exception e) {
                Log.e("Dradadex", "Cannot send Track: " + e.getMessage(), e);
            }
        } else {
            manager.minIntervalOverride = System.currentTimeMillis();
            SdkUtils.sendFingerprint(log);
        }
    }
}
