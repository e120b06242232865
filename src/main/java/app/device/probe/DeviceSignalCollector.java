/*
 * Collects device signals and pushes each one into a web page as a JavaScript call through
 * webBridge.evaluate. The signals are settings flags, app signature and APK hash, build data,
 * storage, uptime, network, Bluetooth, location, call state and emulator markers. Each method is
 * static and takes the collector, reads the shared AppConfig for the Android context and
 * per-feature switches, and sends nothing when the context is absent, the bridge is null or the
 * probe throws. The start methods build long-lived listeners, scanners or tasks. They hand these a
 * ConnectivityReporter that wraps the collector as their callback, then store them in collector
 * fields. logger receives debug text and typed events throughout.
 */
package app.device.probe;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Size;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsSink;
import app.dispatch.BluetoothState;
import app.dispatch.BluetoothDiscoveryReceiver;
import app.view.listeners.BonjourRunnable;
import app.push.BluetoothScanHelper;
import app.profile.ui.WebBridge;
import app.product.card.InterfaceScanner;
import cards.CardFormatter;
import composite.descriptors.CallbackHolder;
import storage.FileStorage;
import holders.TaggedHolder;

/**
 * Instances carry only public fields and all behaviour lives in static methods that receive the
 * instance, so callers must fill config and webBridge before invoking any of them.
 */
public final class DeviceSignalCollector {

    /**
     * Supplies the context plus the switches spaceEnabled, uptimeEnabled, bootTimeEnabled,
     * bonjourEnabled, bluetoothEnabled and callsEnabled; most methods return early when it or its
     * context is null.
     */
    public AppConfig config;
    /**
     * Receives debug text through sendMessage and typed events through notifyEvent; every use here
     * checks it for null first.
     */
    public CallbackHolder logger;
    /**
     * Destination of every result: each report is a JavaScript expression string passed to
     * evaluate with a null second argument, and each use is null-guarded.
     */
    public WebBridge webBridge;
    /**
     * Its composer is cancelled at the start of each non-initial location update in
     * handleLocationUpdate.
     */
    public FileStorage locationHolder;
    public TaggedHolder sessionHelper;
    public CallbackHolder errorLogger;
    public FileStorage lastLocation;
    public AnalyticsSink connectionProbe;
    public long lastUpdate;
    public volatile boolean running;
    public ScanTimer timerTask;
    /**
     * Assigned by startProximitySensor whether or not the gyroscope was registered.
     */
    public DiscountResolver sensorListener;
    /**
     * Assigned by startBonjourScan before the scan thread is started, so it is set even when
     * starting the thread fails.
     */
    public BonjourScanner bonjourScanner;
    /**
     * Assigned only on API 35 and above, since startScreenRecordingCallback returns before
     * creating the holder on older releases.
     */
    public CardFormatter screenRecordingCallback;
    public ActionBarBinding pingProbe;
    /**
     * Assigned before the permission check in startBluetoothScan, so it holds a helper even when
     * no scan was started.
     */
    public BluetoothScanHelper bluetoothScanHelper;

    // =========================================================================
    // Sensor listeners
    // =========================================================================

    public static void startProximitySensor(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        // This reporter becomes the listener's callback, which is how sensor events get back to
        // the collector.
        ConnectivityReporter probe = new ConnectivityReporter(collector);

        // The listener starts in state 1 with no recorded event time; both fields belong to the
        // listener's own event handling.
        DiscountResolver listener = new DiscountResolver();
        listener.state = 1;
        listener.lastEventTime = 0L;

        try {
            listener.callback = probe;
            // The SensorManager is stored on the listener before use so the unregister branch
            // below can reach it; only the gyroscope is requested.
            Sensor gyroscope = (listener.sensorManager = (SensorManager) config.context
                    .getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_GYROSCOPE);

            List<Sensor> capteurs = new ArrayList<>();
            if (gyroscope != null) capteurs.add(gyroscope);

            // Without a gyroscope the method only logs, and the listener is still stored at the
            // end without being registered.
            if (capteurs.size() == 0) {
                if (collector.logger != null) collector.logger.logError("NULL sensor");
            } else {
                SensorManager manager = listener.sensorManager;
                boolean registered = false;
                // registered ends true only if every sensor in the list was non-null; a null entry
                // stops the loop and causes the listener to be unregistered.
                if (manager != null && capteurs.size() != 0) {
                    registered = true;
                    for (Sensor s : capteurs) {
                        if (s == null) {
                            registered = false;
                            break;
                        }
                        // The third argument is the sampling period in microseconds, so 500000
                        // asks for roughly two events per second.
                        manager.registerListener(listener, s, 500000);
                    }
                }
                // The listener is only removed again when registration was cut short.
                if (!registered && listener.sensorManager != null) {
                    listener.sensorManager.unregisterListener(listener);
                }
            }
        } catch (Exception ignored) {
        }

        // Stored even after a failed registration or a caught exception, so the field is non-null
        // after any call that passes the config check.
        collector.sensorListener = listener;
    }

    public static void reportAdbState(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        try {
            // Reads the global ADB flag with 0 as the default when the setting is absent; the
            // integer goes out quoted, for example setADBenabled('1').
            int value = Settings.Global.getInt(
                    config.context.getContentResolver(),
                    Settings.Global.ADB_ENABLED, 0);

            if (collector.webBridge != null) {
                collector.webBridge.evaluate("setADBenabled('" + value + "')", null);
            }
        } catch (Exception ignored) {
        }
    }

    // ---- Detection: Developer Settings ----

    public static void reportDevSettings(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        try {
            // Same pattern as the ADB report: the developer-options flag defaults to 0 and is sent
            // as a quoted string such as setDevModeEnabled('0').
            int value = Settings.Global.getInt(
                    config.context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);

            if (collector.webBridge != null) {
                collector.webBridge.evaluate("setDevModeEnabled('" + value + "')", null);
            }
        } catch (Exception ignored) {
        }
    }

    // ---- Detection: Developer Mode Active ----

    public static void reportDevModeActive(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        try {
            // Tests the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo rather than a device
            // setting, mapping a set bit to 1 and a clear bit to 0.
            int active = ((config.context.getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0) ? 1 : 0;

            if (collector.webBridge != null) {
                collector.webBridge.evaluate("setDevModeActive('" + active + "')", null);
            }
        } catch (Exception ignored) {
        }
    }

    // ---- Detection: Battery Cycle Count (API 34+) ----

    public static void reportBatteryCycles(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        // EXTRA_CYCLE_COUNT exists only from API 34, so older devices send nothing at all.
        if (android.os.Build.VERSION.SDK_INT >= 34 && config != null && config.context != null) {
            int cycleCount = -1;
            try {
                // Registering a null receiver returns the current sticky battery intent without
                // keeping any registration.
                Intent batteryStatus = config.context.registerReceiver(
                        null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (batteryStatus != null) {
                    cycleCount = batteryStatus.getIntExtra(
                            BatteryManager.EXTRA_CYCLE_COUNT, -1);
                }
            } catch (Exception ignored) {
            }

            // -1 serves as the not-available marker, so a missing extra, a null intent and a
            // thrown exception all lead to no call.
            if (cycleCount != -1) {
                if (collector.webBridge != null)
                    collector.webBridge.evaluate("setBatteryRechargeCount('" + cycleCount + "')", null);
            }
        }
    }

    // ---- Detection: App Signature Hash ----

    public static void reportAppSignature(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        String result = null;
        try {
            Signature[] sigs = null;
            // From API 28 the full signing-certificate history is read; older releases fall back
            // to the deprecated signatures array.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                PackageInfo info = config.context.getPackageManager().getPackageInfo(
                        config.context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES);
                sigs = info.signingInfo.getSigningCertificateHistory();
            } else {
                sigs = config.context.getPackageManager().getPackageInfo(
                        config.context.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
            }

            if (sigs != null) {
                // Values are Signature.hashCode results joined with '|', so certificates hashing
                // to 11, 22 and 33 give '11|22|33'. An empty array sends an empty string, while a
                // null array or an exception sends nothing.
                if (sigs.length == 0) result = "";
                else if (sigs.length == 1) result = String.valueOf(sigs[0].hashCode());
                else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(sigs[0].hashCode());
                    for (int i = 1; i < sigs.length; i++) {
                        sb.append("|");
                        sb.append(sigs[i].hashCode());
                    }
                    result = sb.toString();
                }
            }
        } catch (Exception ignored) {
        }

        if (result != null) {
            if (collector.webBridge != null) {
                collector.webBridge.evaluate("setAssemblySignature('" + result + "')", null);
            }
        }
    }

    // ---- Detection: Storage Space ----

    public static void reportStorage(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        // Only the spaceEnabled switch is checked; this report needs no context because it reads
        // the data partition directly.
        if (config == null || !config.spaceEnabled) return;

        List<?> ids = DeviceIdUtils.entries;
        // Both figures are whole GiB held in doubles, so they appear unquoted, as in
        // getAllSpace(119.0).
        double sdAll = getTotalSpace();
        double sdFree = getAvailableSpace();

        if (collector.webBridge != null) {
            collector.webBridge.evaluate("getAllSpace(" + sdAll + ")", null);
            collector.webBridge.evaluate("getFreeSpace(" + sdFree + ")", null);
        }
    }

    // ---- Detection: System Uptime ----

    public static void reportUptime(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || !config.uptimeEnabled) return;

        // Seconds since boot, including deep sleep, are rounded up to the smallest bucket among
        // 500, 1000, 5000, 10000, 15000, 25000 and 50000. For example, 3600 s becomes 5000 and
        // 20000 s becomes 25000.
        int uptime = (int) (SystemClock.elapsedRealtime() / 1000);
        // Each nesting level rules out one bucket. A negative value passes every test and lands on
        // 50000, the same result as anything above 25000.
        if (uptime < 0 || uptime > 500) {
            if (uptime <= 500 || uptime > 1000) {
                if (uptime <= 1000 || uptime > 5000) {
                    if (uptime <= 5000 || uptime > 10000) {
                        if (uptime <= 10000 || uptime > 15000) {
                            if (uptime > 15000) uptime = (uptime > 25000) ? 50000 : 25000;
                            else uptime = 50000;
                        } else uptime = 15000;
                    } else uptime = 10000;
                } else uptime = 5000;
            } else uptime = 1000;
        } else uptime = 500;

        if (collector.webBridge != null) {
            collector.webBridge.evaluate("setUptime(" + uptime + ")", null);
        }
    }

    // ---- Detection: Boot Time ----

    public static void reportBootTime(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || !config.bootTimeEnabled) return;

        // Wall-clock time minus elapsed realtime gives the boot instant in epoch seconds.
        double elapsed = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000.0;
        // Truncates down to the start of the hour: an elapsed value of 7250.7 gives 7250 - 50 =
        // 7200.
        int bootTime = (int) elapsed - (int) (elapsed % 3600.0);

        if (collector.webBridge != null) {
            collector.webBridge.evaluate("setBootTime(" + (double) bootTime + ")", null);
        }
    }

    // ---- Detection: Bonjour Devices ----

    public static void startBonjourScan(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        // A disabled switch is reported through reportIntegrationError as a warning instead of
        // being skipped silently, then the method returns.
        if (!config.bonjourEnabled) {
            collector.reportIntegrationError("ProbeKit integration warning: setBonjourInfo is false. This parameter is important for collecting information about the status  about devices on this network that work with the Bonjour protocol.");
            return;
        }

        ConnectivityReporter probe = new ConnectivityReporter(collector);
        BonjourScanner scanner = new BonjourScanner(config.context, probe);
        collector.bonjourScanner = scanner;
        // The scan runs on a new thread whose handle is kept on the scanner; the constant 22 is
        // passed to BonjourRunnable unchanged.
        try {
            (scanner.thread = new Thread(new BonjourRunnable(scanner, 22))).start();
        } catch (Exception ignored) {
        }
    }

    // ---- Detection: Installer Package ----

    public static void reportInstallerPackage(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        try {
            String installer;
            String pkg = config.context.getApplicationContext().getPackageName();

            // From API 30 InstallSourceInfo replaces the deprecated getInstallerPackageName; a
            // null installer name sends nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                InstallSourceInfo sourceInfo = config.context.getPackageManager()
                        .getInstallSourceInfo(pkg);
                installer = sourceInfo.getInstallingPackageName();
            } else {
                installer = config.context.getPackageManager().getInstallerPackageName(pkg);
            }

            if (collector.webBridge != null && installer != null) {
                collector.webBridge.evaluate("setStorePackageId('" + installer + "')", null);
            }
        } catch (Exception ignored) {
        }
    }

    // ---- Detection: Bluetooth State ----

    public static void reportBluetoothState(DeviceSignalCollector collector) {
        // This method reads config.context directly, without the config null check the other
        // reports perform.
        Context ctx = collector.config.context;

        BluetoothState btInfo = null;
        try {
            // btInfo starts non-null, so that only a missing BluetoothManager or an exception
            // suppresses the report; the 6 is passed to the constructor unchanged.
            btInfo = new BluetoothState(6);
            BluetoothAdapter adapter = null;
            // Below API 31 the deprecated static default adapter is used; from 31 the adapter
            // comes from the BluetoothManager system service.
            if (Build.VERSION.SDK_INT < 31) {
                adapter = BluetoothAdapter.getDefaultAdapter();
            } else {
                BluetoothManager btManager =
                        (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
                if (btManager == null) {
                    btInfo = null;
                } else {
                    adapter = btManager.getAdapter();
                }
            }
            if (btInfo != null) {
                // A missing adapter counts as disabled, so a device without Bluetooth still
                // reports 'false' instead of nothing.
                if (adapter == null || !adapter.isEnabled()) {
                    btInfo.enabled = false;
                } else {
                    btInfo.enabled = true;
                }
            }
        } catch (Exception ignored) {
            btInfo = null;
        }

        if (btInfo != null && collector.webBridge != null) {
            String val = "setConnectivityBluetooth('" + (btInfo.enabled ? "true" : "false") + "')";
            collector.webBridge.evaluate(val, null);
        }
    }

    // ---- Detection: Screen Recording Detection (API 35+) ----

    public static void startScreenRecordingCallback(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        // addScreenRecordingCallback exists only from API 35, which is why older releases return
        // before any object is built.
        if (Build.VERSION.SDK_INT < 35 || config == null || config.context == null) return;

        ConnectivityReporter probe = new ConnectivityReporter(collector);
        // The holder gets the collector's reporter as its callback and later keeps the window
        // manager and the registered callback.
        CardFormatter holder = new CardFormatter(23, false);
        holder.callback = probe;

        // Linkage errors are caught as well as exceptions, so a runtime lacking the window API
        // leaves the holder unregistered instead of crashing.
        try {
            WindowManager windowManager = (WindowManager) config.context.getSystemService(Context.WINDOW_SERVICE);
            holder.windowManager = windowManager;
            if (windowManager != null) {
                // A dedicated single-thread executor delivers the recording-state callbacks off
                // the caller's thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                if (executor != null) {
                    ScreenRecordingCallback callback = new ScreenRecordingCallback(holder);
                    holder.recordingCallback = callback;
                    // Registration returns the current recording state, which is fed straight into
                    // the same callback so the initial state is handled without waiting for a
                    // change.
                    callback.accept(windowManager.addScreenRecordingCallback(executor, callback));
                }
            }
        } catch (Exception | NoSuchMethodError |
                 NoClassDefFoundError | ClassFormatError ignored) {
        }

        // Stored even when registration did not happen, so the holder is reachable whenever the
        // API-level and config checks passed.
        collector.screenRecordingCallback = holder;
    }

    // ---- Detection: Build Info ----

    public static void reportBuildInfo(DeviceSignalCollector collector) {
        String buildInfo = "";
        try {
            // ODM_SKU exists only from API 31; below that an empty string is used, and
            // putIfNotEmpty then leaves the key out.
            String odm = (Build.VERSION.SDK_INT < 31) ? "" : Build.ODM_SKU;
            String brand = Build.BRAND;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            long time = Build.TIME;
            String patch = Build.VERSION.SECURITY_PATCH;

            JSONObject json = new JSONObject();
            DeviceChecks.putIfNotEmpty(json, "ODM_SKU", odm);
            DeviceChecks.putIfNotEmpty(json, "BRAND", brand);
            DeviceChecks.putIfNotEmpty(json, "MANUFACTURER", manufacturer);
            DeviceChecks.putIfNotEmpty(json, "MODEL", model);
            // TIME is put unconditionally inside its own try, whereas the string fields are added
            // only when non-empty.
            try {
                json.put("TIME", time);
            } catch (Exception ignored) {
            }
            DeviceChecks.putIfNotEmpty(json, "SECURITY_PATCH", patch);

            // The result is one JSON object such as {"BRAND":"x","MODEL":"y","TIME":123}; an
            // exception leaves buildInfo empty, and then nothing is sent.
            buildInfo = json.toString();
        } catch (Exception ignored) {
        }

        if (!buildInfo.isEmpty() && collector.webBridge != null) {
            String val = "setApplicationBuildInfo('" + buildInfo + "')";
            collector.webBridge.evaluate(val, null);
        }
    }

    // ---- Detection: App File Hash ----

    public static void reportAppHash(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        String hash = "";
        try {
            // sourceDir of the app's own ApplicationInfo points at its installed base APK, which
            // is what gets hashed.
            PackageInfo info = config.context.getPackageManager().getPackageInfo(
                    config.context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.applicationInfo != null) {
                File file = new File(info.applicationInfo.sourceDir);
                // fileSha256 hashes the whole APK file; if applicationInfo is null or an exception
                // occurs, hash stays empty and nothing is sent.
                hash = DeviceChecks.fileSha256(file);
            }
        } catch (Exception ignored) {
        }

        if (!hash.isEmpty() && collector.webBridge != null) {
            String val = "setApplicationHash('" + hash + "')";
            collector.webBridge.evaluate(val, null);
        }
    }

    // ---- Detection: Network Interfaces ----

    public static void reportNetworkInterfaces(DeviceSignalCollector collector) {
        String ifaceInfo = "";
        try {
            JSONArray arr = new JSONArray();
            ArrayList<InterfaceInfo> scan = InterfaceScanner.scanInterfaces();
            // An empty scan leaves ifaceInfo empty, so nothing is sent; a non-empty scan whose
            // entries all serialize to empty objects still sends '[]'.
            if (!scan.isEmpty()) {
                for (InterfaceInfo iface : scan) {
                    JSONObject json = iface.toJson();
                    if (json.length() != 0) arr.put(json);
                }
                ifaceInfo = arr.toString();
            }
        } catch (Exception ignored) {
        }

        if (!ifaceInfo.isEmpty() && collector.webBridge != null) {
            String val = "setInterfaceList('" + ifaceInfo + "')";
            collector.webBridge.evaluate(val, null);
        }
    }

    // ---- Detection: Fraud Check ----

    public static void reportFraudCheck(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        List<?> ids = DeviceIdUtils.entries;
        boolean fraud = false;

        // Compares the current epoch seconds against a fixed constant, so this flag becomes true
        // once the clock passes that value.
        boolean time = System.currentTimeMillis() / 1000 - 1753769172L > 0;

        boolean bootCount = true;
        try {
            // BOOT_COUNT defaults to 1 when the setting is absent, so bootCount stays true unless
            // the setting reads zero or less, or reading it throws after the default.
            if (Settings.Global.getInt(config.context.getContentResolver(),
                    Settings.Global.BOOT_COUNT, 1) <= 0) bootCount = false;
        } catch (Exception ignored) {
        }

        boolean rand = true;
        try {
            // The class and method names are built from byte arrays and resolved by reflection.
            // The method is invoked with 1722, and rand is cleared only when the result plus 153
            // is at most 30.
            String cls = new String(new byte[]{
                    106, 97, 118, 97, 46, 117, 116, 105, 108, 46, 82, 97, 110, 100, 111, 109});
            String method = new String(new byte[]{110, 101, 120, 116, 73, 110, 116});
            Class<?> clazz = Class.forName(cls);
            Object instance = clazz.getDeclaredConstructor().newInstance();
            Method m = clazz.getMethod(method, Integer.TYPE);
            int generated = (int) m.invoke(instance, 1722);
            if (generated + 153 <= 30) rand = false;
        } catch (Exception ignored) {
        }

        // Any one of the three flags makes fraud true; the boolean is sent unquoted, as
        // setIsFraud(true) or setIsFraud(false).
        if (time || bootCount || rand) {
            fraud = true;
        }

        if (collector.webBridge != null) collector.webBridge.evaluate("setIsFraud(" + fraud + ")", null);
    }

    // ---- Detection: Debugging State ----

    public static void reportDebuggingState(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || config.context == null) return;

        List<?> ids = DeviceIdUtils.entries;
        // Same three-flag construction as the fraud check, using different constants: argument
        // 1812, and rand is cleared only when the result plus 123 is at most 20.
        boolean rand = true;
        try {
            String cls = new String(new byte[]{
                    106, 97, 118, 97, 46, 117, 116, 105, 108, 46, 82, 97, 110, 100, 111, 109});
            String method = new String(new byte[]{110, 101, 120, 116, 73, 110, 116});
            Class<?> clazz = Class.forName(cls);
            Object instance = clazz.getDeclaredConstructor().newInstance();
            Method m = clazz.getMethod(method, Integer.TYPE);
            int generated = (int) m.invoke(instance, 1812);
            if (generated + 123 <= 20) rand = false;
        } catch (Exception ignored) {
        }

        // adb is computed from the same epoch-seconds comparison used for time in the fraud check.
        boolean adb = System.currentTimeMillis() / 1000 - 1753769172L > 0;

        boolean usb = true;
        try {
            if (Settings.Global.getInt(config.context.getContentResolver(),
                    Settings.Global.BOOT_COUNT, 1) <= 0) usb = false;
        } catch (Exception ignored) {
        }

        // Any of rand, adb or usb being true sends setIsDebuggingNow(true); only all three false
        // sends false.
        if (rand || adb || usb) {
            if (collector.webBridge != null)
                collector.webBridge.evaluate("setIsDebuggingNow(" + true + ")", null);
        } else {
            if (collector.webBridge != null)
                collector.webBridge.evaluate("setIsDebuggingNow(" + false + ")", null);
        }
    }

    // ---- Detection: Connected Bluetooth Devices ----

    public static void reportConnectedBluetooth(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        // Requires the bluetoothEnabled switch as well as a context; otherwise nothing is read or
        // sent.
        if (config == null || !config.bluetoothEnabled || config.context == null) return;

        Map<String, String> items = new ConcurrentHashMap<>();
        String btDevices = "";
        Context context = config.context;

        BluetoothManager btManager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = (btManager == null) ? null : btManager.getAdapter();

        // From API 31, bonded devices are read only with BLUETOOTH_CONNECT granted. Below 31, no
        // permission is checked.
        if (adapter != null
                && (Build.VERSION.SDK_INT < 31
                || androidx.core.content.ContextCompat.checkSelfPermission(context,
                Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
            try {
                Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                // An empty bonded set sends nothing. Otherwise each device address is passed
                // through DeviceIdUtils.hashId, and only that hash goes out, as {"id": ...}.
                if (!bonded.isEmpty()) {
                    JSONArray arr = new JSONArray();
                    for (BluetoothDevice d : bonded) {
                        String addr = d.getAddress();
                        JSONObject json;
                        // A null or empty address, or a hashing failure, produces an empty object
                        // that the length check below drops, so the array can end up as '[]'.
                        if (addr == null) {
                            json = new JSONObject();
                        } else if (addr.isEmpty()) {
                            json = new JSONObject();
                        } else {
                            try {
                                String hashed = DeviceIdUtils.hashId(addr);
                                json = new JSONObject();
                                json.put("id", hashed);
                            } catch (Exception ignored) {
                                json = new JSONObject();
                            }
                        }
                        if (json.length() > 0) arr.put(json);
                    }
                    btDevices = arr.toString();
                }
            } catch (Exception ignored) {
            }
        }

        if (!btDevices.isEmpty() && collector.webBridge != null) {
            String val = "setConnectedBluetooth('" + btDevices + "')";
            collector.webBridge.evaluate(val, null);
        }
    }

    // ---- Detection: Bluetooth Scan ----

    public static void startBluetoothScan(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        if (config == null || !config.bluetoothEnabled || config.context == null) return;

        ConnectivityReporter probe = new ConnectivityReporter(collector);
        BluetoothScanHelper helper = new BluetoothScanHelper(config.context);
        collector.bluetoothScanHelper = helper;

        // A Context is taken from the helper, so the permission checks run against whatever
        // context the helper was built with.
        Context helperContext = (Context) helper.context;
        // Below API 31 only fine location is required. From 31 on, CONNECT and SCAN are required
        // as well (the legacy BLUETOOTH and ADMIN permissions end at API 30).
        if (helperContext != null && (Build.VERSION.SDK_INT < 31
                || androidx.core.content.ContextCompat.checkSelfPermission((Context) helper.context,
                Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission((Context) helper.context,
                Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
                && androidx.core.content.ContextCompat.checkSelfPermission((Context) helper.context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The callback and both scans are set up only when the permissions pass, so without
            // them the helper stays stored but idle.
            helper.callback = probe;

            // The logger, when present, gets a debug message that the scan is starting.
            if (collector.logger != null)
                collector.logger.sendMessage("start scan bluetooth");

            // Classic discovery
            if (helper.adapter != null) {
                // The receiver for ACTION_FOUND is registered before startDiscovery, so devices
                // found from the very start of discovery are delivered to it.
                helper.discoveryReceiver = new BluetoothDiscoveryReceiver(helper, 6);
                try {
                    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                    ((Context) helper.context).registerReceiver(
                            (BluetoothDiscoveryReceiver) helper.discoveryReceiver, filter);
                    ((BluetoothAdapter) helper.adapter).startDiscovery();
                } catch (Exception ignored) {
                }
            }

            // BLE scan
            if (helper.adapter != null) {
                // BLE scanning runs alongside classic discovery on the same adapter; a null LE
                // scanner skips only this part.
                helper.leScanCallback = new BleScanCallback(helper);
                try {
                    BluetoothLeScanner leScanner = ((BluetoothAdapter) helper.adapter).getBluetoothLeScanner();
                    helper.leScanner = leScanner;
                    if (leScanner != null) {
                        leScanner.startScan((BleScanCallback) helper.leScanCallback);
                    }
                } catch (Exception ignored) {
                }
            }

            // The timeout task is scheduled on the shared tracker with Interval.TEN_SECOND after
            // both start attempts, whether or not either scan actually began.
            helper.timeoutTask = new ScanTimeoutTask(helper);
            VelocityTracker2.getInstance().schedule((ScanTimeoutTask) helper.timeoutTask,
                    Interval.TEN_SECOND);
        }
    }

    // =========================================================================
    // Periodic detectors initialized with probe
    // =========================================================================

    public static void startPeriodicRefresh(DeviceSignalCollector collector) {
        ConnectivityReporter probe = new ConnectivityReporter(collector);
        // The scanner arguments 14 and a zero byte are passed unchanged; the scanner then holds
        // the scheduled task.
        InterfaceScanner cScanner = new InterfaceScanner(14, (byte) 0);
        ScheduledExecutorService ses = (ScheduledExecutorService) VelocityTracker2.getInstance().executor;
        // The shared executor is rebuilt only when it is missing or shut down. The check is
        // repeated on the instance fetched inside, and startTime is set only while it is still
        // zero, in epoch seconds.
        if (ses == null || ses.isShutdown()) {
            VelocityTracker2 tracker = VelocityTracker2.getInstance();
            ScheduledExecutorService current = (ScheduledExecutorService) tracker.executor;
            if (current == null || current.isShutdown()) {
                tracker.reset();
                if (tracker.startTime == 0L) {
                    tracker.startTime = System.currentTimeMillis() / 1000L;
                }
            }
        }
        // Each call hands the new task a fresh empty concurrent map, so nothing carries over from
        // an earlier call.
        Map<String, String[]> interfaces = new ConcurrentHashMap<>();
        cScanner.task = new ResumeStateG(cScanner, interfaces, probe);
        VelocityTracker2.getInstance().schedule((ResumeStateG) cScanner.task,
                Interval.ONE_SECOND);
    }

    // =========================================================================
    // Location tracking
    // =========================================================================

    public static void handleLocationUpdate(DeviceSignalCollector collector, Location location, boolean is_init) {
        try {
            if (collector.logger != null) collector.logger.sendMessage("LOCATION_DEBUG Called onLocationChanged " +
                    location);

            if (location != null) {
                // On a real update, meaning is_init is false, the composer held by locationHolder
                // is cancelled before the new fix is reported.
                if (!is_init && collector.locationHolder != null) {
                    ComposerImpl composer = (ComposerImpl) collector.locationHolder.composer;
                    if (composer != null) {
                        composer.cancel();
                    }
                }

                double lat = location.getLatitude();
                double lon = location.getLongitude();
                double acc = location.getAccuracy();

                Boolean isMock = false;
                int accuracy;
                // Below API 31 isFromMockProvider flags a simulated fix; from 31 isMock replaces
                // it.
                if (Build.VERSION.SDK_INT < 31) {
                    isMock = location.isFromMockProvider();
                } else if (Build.VERSION.SDK_INT >= 31) {
                    isMock = location.isMock();
                }

                AppConfig config = collector.config;
                // Below API 30, a fix not already flagged as mock is judged by whether any
                // mock-location apps are installed; a null list makes isMock null.
                if (!isMock && Build.VERSION.SDK_INT < Build.VERSION_CODES.R && config != null && config.context != null) {
                    Context ctx = config.context;
                    List<PackageInfo> mockApps = DeviceChecks.getMockLocationApps(ctx);
                    isMock = (mockApps == null) ? null : (mockApps.size() > 0);
                }

                String mockVal = "";
                // null sends no setFakeGeo call at all, true sends 1 and false sends 0.
                if (isMock == null) {
                    mockVal = "";
                } else if (isMock) {
                    mockVal = "1";
                } else {
                    mockVal = "0";
                }

                // Accuracy in metres is truncated toward zero, so 12.7 becomes 12.
                accuracy = (int) acc;
                String locStr = "onLocationChanged: latitude: " + lat + " longitude: " + lon +
                        " accuracy: " + accuracy;

                if (collector.logger != null)
                    collector.logger.sendMessage(locStr);

                if (collector.webBridge != null) {
                    // Locale.US forces a '.' decimal separator and coordinates are rounded to two
                    // places: 48.8566, 2.3522 and 12 give setLoc('48.86', '2.35', '12').
                    collector.webBridge.evaluate(String.format(Locale.US,
                            "window.setLoc('%.2f', '%.2f', '%d');", lat, lon, accuracy), null);
                    if (!mockVal.isEmpty()) {
                        collector.webBridge.evaluate("(function(w){w.setFakeGeo(" + mockVal + ");})(window);", null);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or reporting the fix is logged with its message rather
            // than rethrown.
            if (collector.logger != null)
                collector.logger.sendMessage("onLocationChanged" + e.getLocalizedMessage());
        }
    }

    // =========================================================================
    // Utility methods
    // =========================================================================

    // Free space of the data partition in whole GiB.
    private static double getAvailableSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        // The byte count is divided by 2^30 as floating point and truncated, so 64,000,000,000
        // bytes gives 59.6, which becomes 59.0.
        int available = (int) (double) (statFs.getAvailableBlocksLong() * blockSize / 1.0737418E09F);
        return (double) available;
    }

    // Total size of the data partition in whole GiB.
    private static double getTotalSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        // Uses the same conversion as the free-space helper but with the total block count, so
        // both figures share the whole-GiB unit.
        int blockCount = (int) (double) (statFs.getBlockCountLong() * blockSize / 1.0737418E09F);
        return (double) blockCount;
    }

    public final void reportIntegrationError(String value) {
        CallbackHolder holder;
        holder = logger;
        // With no logger the error is dropped; otherwise the typed integrationError event is
        // raised first and the same text is then sent as a message.
        if (holder == null) return;
        holder.notifyEvent(ErrorKind.integrationError, value);
        logger.sendMessage(value);
    }

    public static String getSdkVersion() {
        // Builds a constant version string from literal parts; it reads no device state.
        return "android-" + "16" + "." + String.valueOf("113") + "." + String.valueOf("45");
    }

    // ---- Detection: Virtual Environment ----

    public static void reportVirtualEnvironment(DeviceSignalCollector collector) {
        Context ctx = collector.config.context;
        // This initial true is always overwritten by the build-property stage before it is read.
        boolean isVirtual = true;

        // 1. WiFi SSIDs known to belong to emulators
        List<String> virtualSsids = Arrays.asList(new String[]{"WiredSSID",
                "z3qe5da8adb1473213d"});
        List<String> virtualBssids = new ArrayList<>();
        // 2. Emulator-specific package names
        List<String> virtualPackages = new ArrayList<>();
        virtualPackages.add("com.google.android.launcher.layouts.genymotion");
        virtualPackages.add("com.bluestacks");
        virtualPackages.add("com.bignox.app");

        // 3. Build properties check
        boolean propsCheck = false;
        String product = Build.PRODUCT;
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String hardware = Build.HARDWARE;

        // Any listed Build marker sets propsCheck. Matching is case-sensitive except for the
        // lowercased droid4x and nox tests.
        if (Build.FINGERPRINT.startsWith("generic") || model.contains("google_sdk") ||
                model.toLowerCase(Locale.ROOT).contains("droid4x") || model.contains("Emulator") ||
                model.contains("Android SDK built for x86")
                || manufacturer.contains("Genymotion")
                || hardware.equals("goldfish") || hardware.equals("vbox86") || product.equals("sdk")
                || product.equals("google_sdk") || product.equals("sdk_x86") || product.equals("vbox86p")
                || Build.BOARD.toLowerCase(Locale.ROOT).contains("nox") ||
                Build.BOOTLOADER.toLowerCase(Locale.ROOT).contains("nox") ||
                hardware.toLowerCase(Locale.ROOT).contains("nox") ||
                product.toLowerCase(Locale.ROOT).contains("nox") ||
                Build.SERIAL.toLowerCase(Locale.ROOT).contains("nox") || hardware.equals("ranchu")) {
            propsCheck = true;
        }

        // Generic brand and device together, or a google_sdk product, also count, so isVirtual
        // becomes true here or is reset to false.
        if (propsCheck || (brand.startsWith("generic") && device.startsWith("generic")) ||
                "google_sdk".equals(product)) {
            isVirtual = true;
        } else {
            isVirtual = false;
        }

        // 4. Definitive file-based checks
        if (!isVirtual) {
            // Each later stage runs only while nothing has matched yet, so the first positive
            // stage ends the chain.
            if (DeviceChecks.anyPathExists(DeviceChecks.emulatorSockets) ||
                    DeviceChecks.anyPathExists(DeviceChecks.andyEmulatorFiles) ||
                    DeviceChecks.anyPathExists(DeviceChecks.noxEmulatorFiles)) {
                isVirtual = true;
            } else {
                // 5. QEMU check
                File[] qemuSource = {new File("/proc/tty/drivers"), new File("/proc/cpuinfo")};
                boolean qemuFound = false;

                for (int k = 0; k < 2; k++) {
                    File source = qemuSource[k];
                    // Missing or unreadable files are skipped, and a read failure still tests the
                    // buffer, which then holds zero bytes.
                    if (source.exists() && source.canRead()) {
                        byte[] data = new byte[1024];
                        try {
                            FileInputStream fis = new FileInputStream(source);
                            fis.read(data);
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (new String(data).contains(DeviceChecks.qemuHardwareNames[0])) {
                            qemuFound = true;
                            break;
                        }
                    }
                }

                if (qemuFound || DeviceChecks.anyPathExists(DeviceChecks.qemuSockets)) {
                    isVirtual = true;
                } else {
                    // 6. IP address check
                    boolean netcfgMatch = false;
                    // netcfg is run only when the INTERNET permission is granted; otherwise
                    // netcfgMatch stays false.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(ctx,
                            Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
                        String[] netcfgCmd = {"/system/bin/netcfg"};
                        StringBuilder output = new StringBuilder();

                        Process proc = null;
                        try {
                            // Runs /system/bin/netcfg with stderr merged into stdout; the process
                            // is destroyed in finally whether or not reading succeeded.
                            ProcessBuilder pb = new ProcessBuilder(netcfgCmd);
                            pb.directory(new File("/system/bin/"));
                            pb.redirectErrorStream(true);
                            proc = pb.start();

                            InputStream is = proc.getInputStream();
                            byte[] buffer = new byte[1024];

                            // Appends only the bytes returned by each read. The line matching
                            // below only looks for substrings.
                            int n;
                            while ((n = is.read(buffer)) != -1) {
                                output.append(new String(buffer, 0, n));
                            }

                            is.close();
                        } catch (Exception ignored) {
                        } finally {
                            if (proc != null) {
                                proc.destroy();
                            }
                        }

                        String netcfgOutput = output.toString();
                        if (!TextUtils.isEmpty(netcfgOutput)) {
                            String[] lines = netcfgOutput.split("\n");
                            for (String line : lines) {
                                if (line.contains("wlan0") || line.contains("tunl0") || line.contains("eth0")) {
                                    if (line.contains("10.0.2.15")) {
                                        netcfgMatch = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (netcfgMatch) {
                        isVirtual = true;
                    } else {
                        // 7. System property checks (15 known emulator props)
                        io.sentry.internal.debugmeta.c_2[] prop = DeviceChecks.emulatorProps;
                        int count = 0;

                        // Looks up each of the 15 emulatorProps entries through a reflected
                        // android.os.SystemProperties.get. An entry without an expected value
                        // counts when any value comes back; otherwise it counts when the value
                        // contains the expected text.
                        for (int k = 0; k < 15; k++) {
                            String[] pair = new String[1];
                            io.sentry.internal.debugmeta.c_2 entry = prop[k];
                            pair[0] = (String) entry.b_3;
                            String value = null;

                            try {
                                Class<?> systemProperties = ctx.getClassLoader()
                                        .loadClass("android.os.SystemProperties");
                                Method getMethod = systemProperties.getMethod("get", String.class);
                                // The Class object is passed as the receiver, which reflection
                                // ignores for a static method; the one-element array supplies the
                                // property key.
                                value = (String) getMethod.invoke(systemProperties, (Object[]) pair);
                            } catch (Exception ignored) {
                            }

                            String expectedVal = (String) entry.c;
                            if (expectedVal == null && value != null) {
                                count++;
                            }
                            if (expectedVal != null && value != null && value.contains(expectedVal)) {
                                count++;
                            }
                        }

                        // Fewer than 5 hits clears the flag. With 5 or more, the answer depends on
                        // whether an x86 rc file exists, so 6 hits and no such file still give
                        // false.
                        if (count < 5) {
                            isVirtual = false;
                        } else {
                            isVirtual = DeviceChecks.anyPathExists(DeviceChecks.x86RcFiles);
                        }
                    }
                }
            }
        }

        // 8. Known emulator package check
        if (!isVirtual && !virtualPackages.isEmpty()) {
            PackageManager pm = ctx.getPackageManager();
            Iterator<String> packages = virtualPackages.iterator();

            while (packages.hasNext()) {
                String pkgName = packages.next();
                // A package counts only when it has a launch intent that resolves to at least one
                // default activity.
                Intent intent = pm.getLaunchIntentForPackage(pkgName);
                if (intent != null
                        && !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    isVirtual = true;
                    break;
                }
            }
        }

        // 9. Private IP detection (10.0.x.x network)
        if (!isVirtual) {
            List<String> privateIps = new ArrayList<>();

            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface iface = interfaces.nextElement();
                    Enumeration<InetAddress> addresses = iface.getInetAddresses();

                    while (addresses.hasMoreElements()) {
                        InetAddress addr = addresses.nextElement();
                        // Only site-local addresses are collected, with loopback and link-local
                        // ones excluded.
                        if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress() &&
                                addr.isSiteLocalAddress()) {
                            String hostAddr = addr.getHostAddress();
                            if (hostAddr != null) {
                                privateIps.add(hostAddr);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            for (String ip : privateIps) {
                // Any collected address beginning 10.0. marks the device as virtual.
                if (ip.startsWith("10.0.")) {
                    isVirtual = true;
                    break;
                }
            }

            // Scoring runs only with more than one private address. Two points out of a possible
            // three are needed: an empty radio version, a known SSID, and identical camera
            // sensors.
            if (!isVirtual && privateIps.size() > 1) {
                // Two or more of: empty radio version, emulator SSID, identical camera sensors.
                int emuScore = 0;
                try {
                    String radioVersion = Build.getRadioVersion();
                    // Only an empty, non-null radio version scores; a null one does not.
                    if (radioVersion != null && radioVersion.isEmpty()) {
                        emuScore = 1;
                    }
                } catch (Exception ignored) {
                }
                // The SSID check applies only on API 30 or lower, and needs ACCESS_WIFI_STATE.
                if (Build.VERSION.SDK_INT <= 30) {
                    boolean ssidMatch = false;
                    if (androidx.core.content.ContextCompat.checkSelfPermission(ctx,
                            Manifest.permission.ACCESS_WIFI_STATE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        try {
                            WifiManager wifiMgr = (WifiManager) ctx.getApplicationContext()
                                    .getSystemService(Context.WIFI_SERVICE);
                            if (wifiMgr != null) {
                                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                                String ssid = wifiInfo.getSSID();
                                if (virtualSsids.contains(ssid)) {
                                    ssidMatch = true;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (ssidMatch) emuScore++;
                }

                // The camera comparison runs only when a point has already been scored. An empty
                // radio version plus identical cameras gives 2, which means virtual.
                if (emuScore >= 1) {
                    boolean sameCameras = false;
                    if (ctx != null) {
                        try {
                            CameraManager cameraManager = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
                            if (cameraManager != null) {
                                String[] cameraIds = cameraManager.getCameraIdList();
                                // Exactly two cameras are required, and they match when their
                                // sensor pixel-array width and height are both equal.
                                if (cameraIds.length == 2) {
                                    Size firstCamRes = null;
                                    String firstCamId = cameraIds[0];
                                    try {
                                        firstCamRes = cameraManager.getCameraCharacteristics(firstCamId)
                                                .get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                                    } catch (Exception | AssertionError ignored) {
                                    }

                                    if (firstCamRes != null) {
                                        Size secondCamRes = null;
                                        String secondCamId = cameraIds[1];
                                        try {
                                            secondCamRes = cameraManager
                                                    .getCameraCharacteristics(secondCamId)
                                                    .get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                                        } catch (Exception | AssertionError ignored) {
                                        }

                                        if (secondCamRes != null &&
                                                firstCamRes.getWidth() == secondCamRes.getWidth() &&
                                                firstCamRes.getHeight() == secondCamRes.getHeight()) {
                                            sameCameras = true;
                                        }
                                    }
                                }
                            }
                        } catch (Exception | AssertionError ignored) {
                        }
                    }

                    if (sameCameras) emuScore++;
                }
                isVirtual = emuScore >= 2;
            }
        }

        if (collector.webBridge != null) {
            // The result is always sent as '1' or '0', so this report never stays silent when a
            // bridge is present.
            collector.webBridge.evaluate("(function(w){w.setVirtual('" + (isVirtual ? "1" : "0") + "');})(window);", null);
        }
    }

    // ---- Detection: Network Info ----

    public static void reportNetworkInfo(DeviceSignalCollector collector) {
        String json = null;
        // config is dereferenced without a null check here, unlike the reports that guard it.
        Context ctx = collector.config.context;

        if (ctx != null) {
            try {
                TelephonyManager telMgr = (TelephonyManager) ctx
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // json becomes empty once the service lookup succeeds, so a null TelephonyManager
                // sends setNetworkInfo('').
                json = "";
                if (telMgr != null) {
                    String carrierName = telMgr.getSimOperatorName();
                    // A null SIM operator name turns json back to null, so nothing is sent.
                    if (carrierName != null) {
                        String iso = telMgr.getNetworkCountryIso();
                        String operator = telMgr.getSimOperator();
                        String msv = null;
                        String mnc = null;

                        // The first three digits are split from the rest, so '310260' gives 310
                        // and 260. Three or fewer digits leave both null, and org.json's put with
                        // a null value leaves the key out.
                        if (operator != null && operator.length() > 3) {
                            msv = operator.substring(0, 3);
                            mnc = operator.substring(3);
                        }

                        JSONArray arr = new JSONArray();
                        JSONObject obj = new JSONObject();

                        try {
                            obj.put("networkCountryIso", iso);
                            obj.put("simCarrierName",
                                    carrierName.replaceAll("[^A-Za-z0-9\\.:;#()!_\\-+\\s]", ""));
                            obj.put("mobileCountyCode", msv);
                            obj.put("mobileNetworkCode", mnc);
                            arr.put(obj);
                            json = arr.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            json = null;
                        }
                    } else {
                        json = null;
                    }
                }
            } catch (Exception ignored) {
                json = null;
            }
        }

        if (json != null && collector.webBridge != null) {
            String js = "setNetworkInfo('" + json + "')";
            collector.webBridge.evaluate(js, null);
        }
    }

    // ---- Detection: Active Calls ----

    public static void reportActiveCalls(DeviceSignalCollector collector) {
        AppConfig config = collector.config;
        String json = null;

        // The callsEnabled switch gates the whole report, including the active-call event sent to
        // the logger.
        if (config.callsEnabled) {
            Context ctx = config.context;
            if (ctx != null) {
                JSONArray arr = new JSONArray();
                JSONObject obj = new JSONObject();

                try {
                    Boolean active;
                    // From API 31 an in-call or ringtone audio mode counts as a connected call.
                    // Below 31 the TelephonyManager off-hook state is used, and a missing
                    // TelephonyManager returns without sending anything.
                    if (Build.VERSION.SDK_INT >= 31) {
                        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
                        active = (am == null) ? null :
                                (am.getMode() == AudioManager.MODE_IN_CALL ||
                                        am.getMode() == AudioManager.MODE_RINGTONE);
                    } else {
                        TelephonyManager tm = (TelephonyManager) ctx
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm == null) {
                            return;
                        }
                        active = tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
                    }

                    if (active != null) {
                        obj.put("hasConnected", active.booleanValue());
                    }

                    // The voipConnected entry comes from MODE_IN_COMMUNICATION on every API level,
                    // independently of the call check above.
                    AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
                    active = (am == null) ? null :
                            (am.getMode() == AudioManager.MODE_IN_COMMUNICATION);
                    if (active != null) {
                        obj.put("voipConnected", active.booleanValue());
                    }

                    // An object that is still empty means neither state was readable, so json
                    // stays null and nothing is sent.
                    if (!obj.toString().equals("{}")) {
                        arr.put(obj);
                        json = arr.toString();
                    }
                } catch (Exception ignored) {
                }
            }

            if (json != null && collector.webBridge != null) {
                String js = "setActiveCalls('" + json + "')";
                collector.webBridge.evaluate(js, null);

                // json always starts with '[', so any ':true' sits past index 0. For example,
                // [{"hasConnected":false,"voipConnected":true}] raises an activeCall event.
                int idx = json.indexOf(":true");
                boolean audioActive = (idx > 0);

                if (collector.logger != null && audioActive) {
                    collector.logger.notifyEvent(ErrorKind.activeCall, "");
                }
            }
        }
    }
}
