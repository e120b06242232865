/*
 * Builds a device snapshot as one JSON object in four timed blocks. The blocks cover boot time,
 * Bluetooth name, telephony and storage; system and JVM memory; root results from a background
 * task; and modify and access times of system directories. Nearly every field is put in its own
 * try, so a missing permission or a null service drops only that key. StepTimer brackets each
 * block with matching start and end names. The root fields are read from ExecutorHolder's listener
 * after its task, if set, has been awaited.
 */
package com.dradadex.sdk;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.system.Os;
import android.system.StructStat;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector extends DataCollector {
    public DeviceInfoCollector(Context context) {
        super(context);
    }

    @Override
    public final Object getValue() throws JSONException {
        JSONObject result = new JSONObject();
        StepTimer stepTimer = StepTimer.INSTANCE;


        stepTimer.startStep("fp_device:block1");

        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds, e.g.
        // 1,000,000 now minus 400,000 elapsed gives 600,000.
        result.put("boot_t_ms", System.currentTimeMillis() - SystemClock.elapsedRealtime());

        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With no adapter the value is null, and JSONObject.put with null removes the key, so
            // bluetoothDevice is absent.
            result.put("bluetoothDevice", bluetoothAdapter != null ? bluetoothAdapter.getName() : null);
        } catch (NullPointerException | SecurityException | JSONException ignored) {

        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // All telephony keys are skipped when the service is null.
        if (telephonyManager != null) {
            try {
                result.put("network_country_iso", telephonyManager.getNetworkCountryIso());
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("network_operator", telephonyManager.getNetworkOperator());
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("network_operator_name", telephonyManager.getNetworkOperatorName());
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                // Integer and boolean results are stored as strings, unlike the numeric memory
                // fields below.
                result.put("phone_type", String.valueOf(telephonyManager.getPhoneType()));
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("sim_country_iso", telephonyManager.getSimCountryIso());
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("sim_operator", telephonyManager.getSimOperator());
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("sim_operator_name", telephonyManager.getSimOperatorName());
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("sim_state", String.valueOf(telephonyManager.getSimState()));
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("icc_card", String.valueOf(telephonyManager.hasIccCard()));
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
            try {
                result.put("phones_count", String.valueOf(telephonyManager.getPhoneCount()));
            } catch (NullPointerException | SecurityException | JSONException ignored) {
            }
        }

        try {
            // StatFs on the data directory; the byte count is stored as a decimal string.
            result.put("totalBytes", String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes()));
        } catch (NullPointerException | SecurityException | JSONException ignored) {
        }

        try {
            result.put("freeBytes", String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getFreeBytes()));
        } catch (NullPointerException | SecurityException | JSONException ignored) {
        }
        stepTimer.endStep("fp_device:block1");


        stepTimer.startStep("fp_device:block2");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        // The broad catch also covers a null ActivityManager and leaves both memory keys out. If
        // only the second put fails, totalMemory remains.
        try{
            activityManager.getMemoryInfo(memoryInfo);
            result.put("totalMemory", memoryInfo.totalMem);
            result.put("availMem", memoryInfo.availMem);
        } catch (Exception ignored) {
        }

        Runtime runtime = Runtime.getRuntime();
        try {result.put("availableProcessorsJVM", runtime.availableProcessors());} catch (NullPointerException | SecurityException | JSONException ignored) {}
        try {result.put("freeMemoryJVM", runtime.freeMemory());} catch (NullPointerException | SecurityException | JSONException ignored) {}
        try {result.put("maxMemoryJVM", runtime.maxMemory());} catch (NullPointerException | SecurityException | JSONException ignored) {}
        try {result.put("totalMemoryJVM", runtime.totalMemory());} catch (NullPointerException | SecurityException | JSONException ignored) {}
        try {result.put("java_vm_version", System.getProperty("java.vm.version"));} catch (NullPointerException | SecurityException | JSONException ignored) {}
        stepTimer.endStep("fp_device:block2");


        stepTimer.startStep("fp_device:block3");
        try {
            // The task is fetched again before each field and awaited if present, so each value is
            // read after the background check has finished. An interrupted or failed wait still
            // goes on to read the field.
            Future<?> task = ExecutorHolder.task;
            if (task != null)
                try {
                    task.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
            result.put("rooted", ExecutorHolder.listener.rooted);
            task = ExecutorHolder.task;
            if (task != null)
                try {
                    task.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
            result.put("rootedTags", (JSONArray) ExecutorHolder.listener.rootedTags);
            task = ExecutorHolder.task;
            if (task != null)
                try {
                    task.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
            result.put("busybox", ExecutorHolder.listener.busybox);
        } catch (JSONException ignored) {
        }
        stepTimer.endStep("fp_device:block3");

        stepTimer.startStep("fp_device:block4");

        // A path that can't be stat-ed gives an error key instead of a date, e.g.
        // cacheLastModifyDateError.
        putFileDate("/cache", "Modify", result, "cache");
        putFileDate("/data/cache", "Modify", result, "dataCache");
        // The same prefix with another attribute makes a distinct key, dataCacheLastAccessDate.
        putFileDate("/data/cache", "Access", result, "dataCache");
        putFileDate("/data", "Modify", result, "data");
        putFileDate("/data", "Access", result, "data");
        stepTimer.endStep("fp_device:block4");


        return result;
    }

    /**
     * Writes prefix + "Last" + attr + "Date" with the formatted time, or the same name ending in
     * "DateError" with the reason. Only Modify and Access are supported.
     */
    public static void putFileDate(String path, String attr, JSONObject result, String prefix) throws JSONException {
        try {
            long ovalue = 0;
            StructStat s = Os.stat(path);
            if ("Modify".equals(attr))
                ovalue = s.st_mtime;
            else if ("Access".equals(attr))
                ovalue = s.st_atime;
            else {
                result.put(prefix + "Last" + attr + "DateError", "unsupported attr: " + attr);
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
            // st_mtime and st_atime are seconds since the epoch, so they are multiplied by 1000
            // for the milliseconds Date expects, e.g. 1,700 becomes 1,700,000. The result is
            // formatted in the device's default time zone.
            String date = sdf.format(new Date(ovalue * 1000));
            result.put(prefix + "Last" + attr + "Date", date);
        } catch (Exception e) {
            // A null exception message removes the key under org.json put semantics, so such a
            // failure leaves no entry.
            result.put(prefix + "Last" + attr + "DateError", e.getMessage());
        }
    }
}
