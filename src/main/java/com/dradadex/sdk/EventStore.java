package com.dradadex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's own stored history: the times of the fingerprints sent ("fp_history", "last_fp_t"),
 * read back by FingerprintTask for the tracking payload; as a buffer (no-argument form) the
 * samples and touch events that collectors hand over once; and the file and command helpers of
 * the root checks (RootDetector).
 */
public final class EventStore {
    /** Folders searched for su-like binaries. */
    public static final String[] BINARY_PATHS = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/sd/xbin/", "/system/usr/we-need-root/",
            "/system/xbin/", "/cache/", "/data/", "/dev/"
    };
    /** Mount points that are read-only on an unmodified device. */
    public static final String[] SYSTEM_MOUNTS = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    };
    /** Superuser manager apps. */
    public static final String[] SU_PACKAGES = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk"
    };
    /** Apps that need or hide root. */
    public static final String[] ROOT_PACKAGES = {
            "com.koushikdutta.rommanager", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine", "de.robv.android.xposed.installer", "com.saurik.substrate",
            "com.devadvance.rootcloak", "com.amphoras.hidemyroot"
    };

    /** True when a file of that name is in one of BINARY_PATHS. */
    public static boolean containsBinary(String name) {
        for (String path : BINARY_PATHS) {
            if (new File(path, name).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Output lines of the command, or null when it cannot run. */
    public static ArrayList<String> runCommand(String[] command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            ArrayList<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public final SharedPreferences prefs;
    public final int mode;

    private final ArrayList<Object> events = new ArrayList<>();

    public EventStore(Context context, int mode) {
        this.mode = mode;
        this.prefs = context.getSharedPreferences("DradadexEventStore", Context.MODE_PRIVATE);
    }

    public EventStore() {
        this.mode = 0;
        this.prefs = null;
    }

    public synchronized void add(Object event) {
        events.add(event);
    }

    /** Everything buffered so far, in order; the buffer is left empty. */
    public synchronized ArrayList drain() {
        ArrayList<Object> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    /** Same as drain: each event is handed over once. */
    public ArrayList getEvents() {
        return drain();
    }

    /**
     * Adds one fingerprint entry to the history and stores its time as the last one.
     */
    public synchronized void recordFingerprint(long time) {
        Set<String> history = new HashSet<>(prefs.getStringSet("fp_history", new HashSet<>()));
        try {
            history.add(new JSONObject().put("t", time).toString());
        } catch (JSONException ignored) {
        }
        prefs.edit().putStringSet("fp_history", history).putLong("last_fp_t", time).apply();
    }
}
