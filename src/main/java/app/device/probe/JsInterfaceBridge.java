/*
 * Receives messages from JavaScript in a WebView through three @JavascriptInterface methods and
 * turns them into native actions. callback parses a JSON string and dispatches on its "id". An
 * init result either starts the device probes or triggers a single restart, log and completion
 * notices go to the StatusSink, and a "JSAPIStopped" notice tears down the session's listeners and
 * helpers. All state is reached through host.webBridge.reporter, cast to ConnectivityReporter,
 * whose DeviceSignalCollector session holds the logger, listeners and flags. onData forwards
 * payloads to the bridge, and onVersion hands the script version to the logger.
 */
package app.device.probe;

import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.PaymentMapper;
import app.profile.ui.WebBridge;
import app.push.BluetoothScanHelper;
import app.view.listeners.BonjourRunnable;
import capture.CardFormatter;
import composite.descriptors.CallbackHolder;
import holders.FileStorage;
import jobs.JobRunnable;
import probes.AnalyticsSink;
import status.StatusSink;
import holders.ActivityCallbacks;
import holders.TaggedHolder;

import timber.log.Timber;

public final class JsInterfaceBridge {
    /**
     * Every method reaches session state through host.webBridge.reporter.
     */
    public final AuthInfoCompanion host;

    public JsInterfaceBridge(AuthInfoCompanion authInfo) {
        this.host = authInfo;
    }

    /**
     * Expects "info" to hold a JSON string, which is parsed again, rather than a nested object;
     * any parse or cast failure is swallowed.
     */
    public final void logJsMessage(JSONObject callback) {
        try {
            if (callback.has("info")) {
                JSONObject info = new JSONObject(callback.getString("info"));
                String type = info.has("type") ? info.get("type").toString() : "";
                String message = info.has("message") ? info.get("message").toString() : "";
                // With a non-empty message, type "warn" and message "x" post "jsLog=type:
                // warn\nmessage: x"; otherwise the raw info string is posted.
                String logText = message.isEmpty()
                        ? (callback.has("info") ? callback.getString("info") : "")
                        : "type: " + type + "\nmessage: " + message;
                CallbackHolder logger = ((ConnectivityReporter) host.webBridge.reporter).session.logger;
                if (logger != null) {
                    // The logger's payload must be a CollectionAttemptAudit; its mapper's sink
                    // receives every status string this class posts.
                    PaymentMapper mapper = (PaymentMapper) ((CollectionAttemptAudit) logger.payload).mapper;
                    if (mapper != null) {
                        StatusSink.post((StatusSink) mapper.sink, "jsLog=" + logText);
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * A true result marks the bridge ready, applies any pending stop, posts "initiated" and starts
     * the probes; false warns and may restart collection once.
     */
    public final void handleInitResult(boolean result) {
        if (result) {
            WebBridge webBridge = host.webBridge;
            webBridge.ready = true;
            ConnectivityReporter reporter = (ConnectivityReporter) webBridge.reporter;
            // A stop requested before init finished is applied now by calling the page's
            // jslabApi.stop().
            if (reporter.session.stopRequested) {
                WebBridge rWebbridge = reporter.session.webBridge;
                if (rWebbridge != null) {
                    rWebbridge.evaluate("(function(w){return w.jslabApi.stop();})(window);", null);
                }
            }
            CallbackHolder rLogger = reporter.session.logger;
            if (rLogger != null) {
                PaymentMapper mapper = (PaymentMapper) ((CollectionAttemptAudit) rLogger.payload).mapper;
                if (mapper != null) {
                    StatusSink.post((StatusSink) mapper.sink, "initiated");
                }
            }
            DeviceSignalCollector session = reporter.session;
            if (session.config != null) {
                Context context = session.config.context;
                if (context != null) {
                    // Runs a JobRunnable and DeviceProbe mode 1 each on a new thread and posts
                    // DeviceProbe mode 0 to the main looper; each true result starts them again.
                    new Thread(new JobRunnable(1)).start();
                    DeviceProbe deviceProbe = new DeviceProbe(session, 1);
                    new Thread(deviceProbe).start();
                    Handler mainHandler = new Handler(context.getMainLooper());
                    DeviceProbe deviceProbe0 = new DeviceProbe(session, 0);
                    mainHandler.post(deviceProbe0);
                } else if (session.logger != null) {
                    session.logger.sendMessage("onJavaScriptCallback mContext is null");
                }
            }
        } else {
            CallbackHolder initLogger = ((ConnectivityReporter) host.webBridge.reporter).session.logger;
            if (initLogger != null) {
                PaymentMapper mapper = (PaymentMapper) ((CollectionAttemptAudit) initLogger.payload).mapper;
                if (mapper != null) {
                    Timber.Forest.tag("JSMT");
                    Timber.Forest.w("initializationError=JuicyScore js script not initiated.");
                    // Stop the current collection and start it again, only once
                    if (!CollectionAttemptAudit.handled) {
                        CollectionAttemptAudit logData = (CollectionAttemptAudit) initLogger.payload;
                        DeviceSignalCollector signalCollector = (DeviceSignalCollector) logData.signalCollector;
                        if (signalCollector != null) {
                            // A collector updated under 5000 ms ago is stopped with a warning, for
                            // example 3000 ms but not 6000 ms; the page's stop is called either
                            // way.
                            if (System.currentTimeMillis() - signalCollector.lastUpdate < 5000L) {
                                signalCollector.stopRequested = true;
                                signalCollector.stop("JuicyScore integration warning: Too fast for JuicyScore stop call.");
                            }
                            WebBridge bridge = signalCollector.webBridge;
                            if (bridge != null) {
                                bridge.evaluate("(function(w){return w.jslabApi.stop();})(window);", null);
                            }
                        }
                        // Detaches the old collector before restartCollection starts a new run
                        // from the saved config and mapper.
                        logData.signalCollector = null;
                        AppConfig config = (AppConfig) logData.config;
                        if (config != null) {
                            PaymentMapper retryMapper = (PaymentMapper) logData.mapper;
                            if (retryMapper != null) {
                                logData.restartCollection(config, retryMapper);
                                // Set only after a restart is started, so a missing config or
                                // mapper leaves a later failed init free to try again.
                                CollectionAttemptAudit.handled = true;
                            }
                        }
                    }
                }
            }
            // Logged for every failed init, whether or not a restart happened.
            host.webBridge.logMessage("JuicyScore js script not initiated.");
        }
    }

    /**
     * Called when the page reports "JSAPIStopped"; each step null-checks its holder so a partly
     * started session can still be released, and several unregister calls swallow their failures.
     */
    public final void releaseResources() {
        WebBridge webBridge = host.webBridge;
        WebView webView = (WebView) webBridge.webView;
        ConnectivityReporter reporter = (ConnectivityReporter) webBridge.reporter;
        DeviceSignalCollector session = reporter.session;

        if (webView != null) {
            // Work on the WebView is posted to the main looper through BonjourRunnable rather than
            // run on the calling thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            BonjourRunnable bonjourRunnable = new BonjourRunnable(webBridge, 19);
            mainHandler.post(bonjourRunnable);
            CallbackHolder endLogger = session.logger;
            if (endLogger != null) {
                endLogger.sendMessage("WebView Did Finished.");
            }
        }

        CallbackHolder rLogger = session.logger;
        if (rLogger != null) {
            PaymentMapper mapper = (PaymentMapper) ((CollectionAttemptAudit) rLogger.payload).mapper;
            if (mapper != null) {
                StatusSink.post((StatusSink) mapper.sink, "stopped");
            }
        }

        ExecutorService executor = (ScheduledExecutorService) VelocityTracker2.instance().executor;
        // The shared cache is cleared and released only while the executor exists and is not shut
        // down.
        boolean pingChef = executor == null ? false : !executor.isShutdown();
        if (pingChef) {
            VelocityTracker2 pingCacheManager = VelocityTracker2.instance();
            ((ConcurrentHashMap) pingCacheManager.cache).clear();
            pingCacheManager.release();
        }
        CountDownTimer timerTask = session.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        DiscountResolver sensorListener = session.sensorListener;
        if (sensorListener != null) {
            SensorManager sensorManager = sensorListener.sensorManager;
            if (sensorManager != null) {
                // unregisterListener with only the listener removes it from every sensor it was
                // registered for.
                sensorManager.unregisterListener(sensorListener);
            }
        }
        AnalyticsSink connectionProbe = session.connectionProbe;
        if (connectionProbe != null) {
            connectionProbe.stop();
        }
        FileStorage locationHolder = session.locationHolder;
        if (locationHolder != null) {
            ComposerImpl mFusedLocationClient = (ComposerImpl) locationHolder.secondary;
            if (mFusedLocationClient != null) {
                mFusedLocationClient.close();
            }
        }
        TaggedHolder sessionHelper = session.sessionHelper;
        if (sessionHelper != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) sessionHelper.primary;
                if (telephonyManager != null) {
                    Direction phoneStateListener = (Direction) sessionHelper.quaternary;
                    if (phoneStateListener != null) {
                        // Listening with 0 (LISTEN_NONE) stops all callbacks to this phone state
                        // listener.
                        telephonyManager.listen(phoneStateListener, 0);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        FileStorage networkHolder = session.lastLocation;
        if (networkHolder != null) {
            // Skipped below API 31, where no network callback is unregistered.
            if (Build.VERSION.SDK_INT >= 31) {
                ConnectivityManager connectivityManager = (ConnectivityManager) networkHolder.primary;
                if (connectivityManager != null) {
                    NetworkCallbackListener networkCallback = (NetworkCallbackListener) networkHolder.secondary;
                    if (networkCallback != null) {
                        try {
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }
        }
        CallbackHolder errorLogger = session.errorLogger;
        if (errorLogger != null) {
            // The error logger's payload holds the JS log Timer; it is cancelled and nulled so
            // later reads see no timer.
            Timer jsLogTimer = (Timer) errorLogger.payload;
            if (jsLogTimer != null) {
                jsLogTimer.cancel();
                errorLogger.payload = null;
            }
        }
        BonjourScanner bleTracker = session.bonjourScanner;
        if (bleTracker != null) {
            bleTracker.stop();
        }
        // removeScreenRecordingCallback exists from API 35; the catch also covers linkage errors
        // raised if the method or class cannot be resolved at runtime.
        if (Build.VERSION.SDK_INT >= 35) {
            CardFormatter screenRecordingCallbackHolder = session.screenRecordingCallback;
            if (screenRecordingCallbackHolder != null) {
                WindowManager windowManager = (WindowManager) screenRecordingCallbackHolder.windowManager;
                if (windowManager != null) {
                    ScreenRecordingCallback screenRecordingCallback = (ScreenRecordingCallback) screenRecordingCallbackHolder.callback;
                    if (screenRecordingCallback != null) {
                        try {
                            windowManager.removeScreenRecordingCallback(screenRecordingCallback);
                        } catch (Exception
                                 | NoSuchMethodError
                                 | NoClassDefFoundError
                                 | ClassFormatError e) {
                            // ignore
                        }
                    }
                }
            }
        }
        ActionBarBinding pingChefManager = session.pingProbe;
        if (pingChefManager != null) {
            Application application = (Application) pingChefManager.application;
            if (application != null) {
                ActivityCallbacks callbacks = (ActivityCallbacks) pingChefManager.callbacks;
                if (callbacks != null) {
                    try {
                        // After unregistering, the holder's fields and the static
                        // ActionBarBinding.instance are cleared.
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                        pingChefManager.application = null;
                        pingChefManager.callbacks = null;
                        pingChefManager.extra = null;
                        ActionBarBinding.instance = null;
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }

        BluetoothScanHelper lastBluetoothStatu = session.bluetoothScanHelper;
        if (lastBluetoothStatu != null) {
            lastBluetoothStatu.disconnect();
        }

        // Nulls the session references after their stop calls; later callbacks that read
        // session.logger then see null and skip logging.
        session.webBridge = null;
        session.logger = null;
        session.connectionProbe = null;
        session.locationHolder = null;
        session.sessionHelper = null;
        session.lastLocation = null;
        session.errorLogger = null;
        session.bonjourScanner = null;
        session.pingProbe = null;
        session.bluetoothScanHelper = null;
    }

    /**
     * Each known id is checked on its own, so only the matching branch runs, for example
     * {"id":"juicy_init","result":true}; only JSONException is caught and logged, and other
     * exceptions propagate.
     */
    @JavascriptInterface
    public void callback(String result) {
        AuthInfoCompanion authInfo = host;
        try {
            String callbackInfo = "JavascriptInterface callback: " + result;
            authInfo.webBridge.logMessage(callbackInfo);
            JSONObject callback = new JSONObject(result);
            String callbackId = callback.has("id") ? callback.getString("id") : null;

            if ("juicy_init".equals(callbackId)) {
                // An "error" field is logged first, and any "result" in the same message is still
                // handled afterwards.
                if (callback.has("error")) {
                    String error = callback.getString("error");
                    CallbackHolder initLogger = ((ConnectivityReporter) authInfo.webBridge.reporter).session.logger;
                    if (initLogger != null) {
                        initLogger.logError(error);
                    }
                }
                if (callback.has("result")) {
                    boolean value = callback.getBoolean("result");
                    String resultMessage = "juicy_init result: " + value;
                    authInfo.webBridge.logMessage(resultMessage);
                    handleInitResult(value);
                } else {
                    authInfo.webBridge.logMessage("juicy_init else value.");
                }
            }

            if ("logger".equals(callbackId)) {
                logJsMessage(callback);
            }

            if ("extra".equals(callbackId)) {
                if (callback.has("result")) {
                    // "result" is itself a JSON string that is parsed again; data "d" with type
                    // "t" is logged as "Type: t Error: d".
                    JSONObject info = new JSONObject(callback.getString("result"));
                    String type = info.has("type") ? info.get("type").toString() : "";
                    String value = info.has("data") ? info.get("data").toString() : "";
                    if (("JSAPIStopped").equals(type)) {
                        releaseResources();
                    } else {
                        if (!value.isEmpty()) {
                            String error = "Type: " + type + " Error: " + value;
                            CallbackHolder logger = ((ConnectivityReporter) authInfo.webBridge.reporter).session.logger;
                            if (logger != null) {
                                logger.logError(error);
                            }
                        }
                    }
                }
            }

            // Posts the completion status once the page reports that its data was sent.
            if ("data_transmitted".equals(callbackId)) {
                CallbackHolder logger = ((ConnectivityReporter) authInfo.webBridge.reporter).session.logger;
                if (logger != null) {
                    PaymentMapper mapper = (PaymentMapper) ((CollectionAttemptAudit) logger.payload).mapper;
                    if (mapper != null) {
                        StatusSink.post((StatusSink) mapper.sink, "completed=Data transmitted.");
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures are logged with the same prefix used for incoming messages.
            String error = "JavascriptInterface callback: " + e.getLocalizedMessage();
            CallbackHolder initLogger = ((ConnectivityReporter) authInfo.webBridge.reporter).session.logger;
            if (initLogger != null) {
                initLogger.logError(error);
            }
        }
    }

    @JavascriptInterface
    public void onData(String base64Data) {
        AuthInfoCompanion authInfo = host;
        if (authInfo != null) {
            authInfo.webBridge.dispatchData(base64Data);
        }
    }

    @JavascriptInterface
    public void onVersion(String version) {
        CallbackHolder logger = ((ConnectivityReporter) host.webBridge.reporter).session.logger;
        if (logger != null) {
            logger.reportVersion(version);
        }
    }
}
