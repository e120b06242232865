/*
 * Each instance runs one root indicator check chosen by mode and returns true when that indicator
 * is found. The checks cover binary lookups through EventStore.containsBinary, service and process
 * names, output of ps, ls, getprop and mount, Build.TAGS, fixed file paths and installed packages
 * from EventStore lists. In the checks shown here, command or I/O failures are caught and count as
 * not found.
 */
package com.dradadex.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Runs a single root indicator check selected by {@code mode}.
 */
public final class RootDetector {
    /**
     * Not validated; any value outside 0 to 12 runs the default process-name check.
     */
    public final int mode;

    public RootDetector(int mode) {
        this.mode = mode;
    }

    public final boolean check(Context context) {
        switch (this.mode) {
            case 0:
                return EventStore.containsBinary("busybox");
            case 1: {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(300);
                if (runningServices != null) {
                    for (int i = 0; i < runningServices.size(); i++) {
                        String processName = runningServices.get(i).process;
                        // This is a substring match, so any process name containing "supersu" or
                        // "superuser" counts.
                        if (processName.contains("supersu") || processName.contains("superuser")) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 2: {
                // Runs ps with "daemonsu" as an argument; any output line containing that word
                // counts.
                ArrayList<String> output = EventStore.runCommand(new String[]{"ps", "daemonsu"});
                if (output != null) {
                    Iterator<String> iterator = output.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().contains("daemonsu")) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 3:
                return EventStore.containsBinary("su");
            case 4: {
                // A line counts only if it ends with "su"; for example, a line ending in
                // "/system/bin/su" matches, while one containing "super" in the middle does not.
                ArrayList<String> output = EventStore.runCommand(new String[]{"ps", "|", "grep", "su"});
                if (output != null) {
                    Iterator<String> iterator = output.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().endsWith("su")) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 5: {
                // First attempt: run ls on /system/xbin/ directly and look for daemonsu in the
                // listing.
                ArrayList<String> command = new ArrayList<>();
                command.add("ls");
                command.add("-l");
                command.add("/system/xbin/");
                ProcessBuilder processBuilder = new ProcessBuilder(command);
                InputStream inputStream = null;
                ByteArrayOutputStream outputStream = null;
                boolean found = false;
                Process directProcess = null;
                try {
                    directProcess = processBuilder.start();
                    inputStream = directProcess.getInputStream();
                    byte[] buffer = new byte[4096];
                    outputStream = new ByteArrayOutputStream();
                    int read;
                    // Output is read to end of stream before the process is destroyed in finally.
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    found = outputStream.toString().contains("daemonsu");
                } catch (IOException e) {
                    // fall through to the shell variant below
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                    if (directProcess != null) {
                        directProcess.destroy();
                    }
                }
                // Only a hit returns early; a miss or an IOException falls through to the same
                // listing run via sh -c.
                if (found) {
                    return true;
                }

                ArrayList<String> shellCommand = new ArrayList<>();
                shellCommand.add("sh");
                shellCommand.add("-c");
                shellCommand.add("ls -l /system/xbin/");
                ProcessBuilder shellBuilder = new ProcessBuilder(shellCommand);
                InputStream shellInput = null;
                ByteArrayOutputStream shellOutput = null;
                Process process = null;
                try {
                    process = shellBuilder.start();
                    // Waits for the shell to exit, then reads its output.
                    process.waitFor();
                    shellInput = process.getInputStream();
                    byte[] buffer = new byte[4096];
                    shellOutput = new ByteArrayOutputStream();
                    int read;
                    while ((read = shellInput.read(buffer)) != -1) {
                        shellOutput.write(buffer, 0, read);
                    }
                    // Returning inside try still runs the finally block, so the streams are closed
                    // and the process destroyed.
                    return shellOutput.toString().contains("daemonsu");
                } catch (IOException | InterruptedException e) {
                    // An I/O failure or an interruption counts as no match.
                    return false;
                } finally {
                    try {
                        if (shellInput != null) {
                            shellInput.close();
                        }
                        if (shellOutput != null) {
                            shellOutput.close();
                        }
                    } catch (Exception ignored) {
                    }
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
            case 6: {
                String tags = Build.TAGS;
                // A null TAGS value counts as not rooted; "test-keys" marks a build signed with
                // test keys.
                return tags != null && tags.contains("test-keys");
            }
            case 7:
                return EventStore.containsBinary("magisk");
            case 8: {
                // Maps property names to suspicious values. A getprop line matches when it
                // contains the name and the bracketed value; for example, "[ro.secure]: [0]"
                // contains "ro.secure" and "[0]".
                HashMap<String, String> dangerousProps = new HashMap<>();
                dangerousProps.put("ro.debuggable", "1");
                dangerousProps.put("ro.secure", "0");
                Process process = null;
                String[] lines = null;
                try {
                    process = Runtime.getRuntime().exec("getprop");
                    String[] result = null;
                    try (InputStream inputStream = process.getInputStream()) {
                        if (inputStream != null) {
                            // The "\A" delimiter makes the scanner return the whole output as one
                            // token, which is then split into lines.
                            try (Scanner scanner = new Scanner(inputStream).useDelimiter("\\A")) {
                                // Empty output leaves the result null, so nothing matches.
                                result = scanner.hasNext() ? scanner.next().split("\n") : null;
                            }
                        }
                    }
                    lines = result;
                } catch (IOException | NoSuchElementException e) {
                    // unreadable output counts as no match
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
                if (lines != null) {
                    for (String line : lines) {
                        for (String key : dangerousProps.keySet()) {
                            if (line.contains(key) && line.contains("[" + dangerousProps.get(key) + "]")) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            case 9: {
                Process process = null;
                String[] lines = null;
                try {
                    process = Runtime.getRuntime().exec("mount");
                    String[] result = null;
                    try (InputStream inputStream = process.getInputStream()) {
                        if (inputStream != null) {
                            try (Scanner scanner = new Scanner(inputStream).useDelimiter("\\A")) {
                                result = scanner.hasNext() ? scanner.next().split("\n") : null;
                            }
                        }
                    }
                    lines = result;
                } catch (IOException | NoSuchElementException e) {
                    // unreadable output counts as no match
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
                if (lines != null) {
                    for (String line : lines) {
                        // Splitting "/dev/block/sda on /system type ext4 (rw,seclabel)" on spaces
                        // gives the mount point at index 2 ("/system") and the options at index 5
                        // ("(rw,seclabel)"). Lines with fewer than six fields are skipped.
                        String[] fields = line.split(" ");
                        if (fields.length >= 6) {
                            String mountPoint = fields[2];
                            String options = fields[5];
                            for (String systemMount : EventStore.SYSTEM_MOUNTS) {
                                if (mountPoint.equalsIgnoreCase(systemMount)) {
                                    // The parentheses are stripped before the options are split on
                                    // commas, so "(rw,seclabel)" yields "rw", which matches
                                    // case-insensitively; "ro" would not match.
                                    options = options.replace("(", "").replace(")", "");
                                    for (String option : options.split(",")) {
                                        if (option.equalsIgnoreCase("rw")) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
            case 10: {
                // The existence of any one of these three fixed paths counts as rooted.
                String[] paths = {"/system/app/Superuser.apk", "/system/etc/init.d/99SuperSUDaemon", "/system/xbin/daemonsu"};
                for (int i = 0; i < 3; i++) {
                    if (new File(paths[i]).exists()) {
                        return true;
                    }
                }
                return false;
            }
            case 11: {
                PackageManager packageManager = context.getPackageManager();
                for (String packageName : EventStore.SU_PACKAGES) {
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so returning normally means it is installed.
                        packageManager.getPackageInfo(packageName, 1);
                        return true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                return false;
            }
            case 12: {
                PackageManager packageManager = context.getPackageManager();
                // Same installed-package test as mode 11, applied to the ROOT_PACKAGES list.
                for (String packageName : EventStore.ROOT_PACKAGES) {
                    try {
                        packageManager.getPackageInfo(packageName, 1);
                        return true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                return false;
            }
            default: {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                // Scans running app process names for the same substrings as mode 1; a null list
                // counts as not found.
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (int i = 0; i < runningAppProcesses.size(); i++) {
                        String processName = runningAppProcesses.get(i).processName;
                        if (processName.contains("supersu") || processName.contains("superuser")) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }
}
