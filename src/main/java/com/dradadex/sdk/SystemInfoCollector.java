/*
 * Gathers CPU details for JSON reports. getValue runs cat on /proc/cpuinfo, turns the first
 * processor block into an object keyed by its field names, adds the runtime's processor count, and
 * wraps that object in a one-element cpuInfo array. collectJson reads each core's current
 * frequency from sysfs. It then runs top for a single iteration, parsing the header's Mem, Swap
 * and Tasks lines and up to ten process rows. Most failures degrade to defaults: 0 for an
 * unreadable frequency, and an empty cpuUsage object if top fails.
 */
package com.dradadex.sdk;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SystemInfoCollector extends DataCollector {
    public SystemInfoCollector(Context context) {
        super(context);
    }

    @Override // com.dradadex.sdk.DataCollector
    public final Object getValue() throws JSONException {
        JSONObject firstCpu;
        JSONArray jSONArray = new JSONArray();
        Process process = null;
        try {
            String[] command = {"/system/bin/cat", "/proc/cpuinfo"};
            process = new ProcessBuilder(command).start();
            Scanner scanner = new Scanner(process.getInputStream());
            JSONObject jSONObject = new JSONObject();
            // Only the first block of /proc/cpuinfo (up to the first empty line) is read
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // If the command fails or its output ends before any empty line, nothing is added
                // here, so getJSONObject(0) below throws JSONException out of getValue.
                if (line.isEmpty()) {
                    jSONArray.put(jSONObject);
                    break;
                }
                // Example: "model name\t: ARMv8 Processor" gives key "model_name" and value "
                // ARMv8 Processor" with its leading space kept. Text after a second colon is
                // dropped, and a line with no colon gets "".
                String[] parts = line.split(":");
                jSONObject.put(parts[0].trim().replace(" ", "_"), parts.length == 1 ? "" : parts[1]);
            }
            scanner.close();
        } catch (Exception e) {
        } finally {
            if (process != null) {
                // The child process is destroyed whether or not parsing succeeded.
                process.destroy();
            }
        }
        firstCpu = jSONArray.getJSONObject(0);
        // Only one block is read, so coresCount comes from the runtime's processor count.
        firstCpu.put("coresCount", Runtime.getRuntime().availableProcessors());
        JSONObject jSONObject2 = new JSONObject();
        JSONArray jSONArray2 = new JSONArray();
        jSONArray2.put(firstCpu);
        jSONObject2.put("cpuInfo", jSONArray2);
        return jSONObject2;
    }

    @Override // com.dradadex.sdk.DataCollector
    public final JSONObject collectJson() throws JSONException {
        JSONObject cpuUsage;
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        // One entry per processor index, in order, taken from scaling_cur_freq in kHz; a core
        // whose file cannot be read, such as an offline core, contributes 0.
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            try {
                Scanner scanner = new Scanner(new FileInputStream("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq"));
                jSONArray.put(scanner.nextInt());
                scanner.close();
            } catch (Exception e) {
                jSONArray.put(0);
            }
        }
        jSONObject.put("frequencies", jSONArray);
        Process process = null;
        try {
            // -n 1 makes top print one iteration and exit, so the read below ends.
            String[] command = {"sh", "-c", "top -m 1000 -d 1 -n 1"};
            process = Runtime.getRuntime().exec(command);
            InputStream inputStream = process.getInputStream();
            Scanner scanner2 = new Scanner(inputStream);
            StringBuilder sb = new StringBuilder();
            // Header lines come before the process table's column titles
            while (scanner2.hasNextLine()) {
                String line = scanner2.nextLine();
                // Reading stops at the column-title line, which is consumed and not kept; every
                // line before it forms the header text.
                if (line.contains("PID") || line.contains("VSS") || line.contains("RSS")) {
                    break;
                }
                sb.append(line).append('\n');
            }
            JSONArray jSONArray2 = new JSONArray();
            // Only the next ten lines are examined; rows that do not match the pattern are dropped
            // but still count toward the ten.
            for (int i2 = 1; i2 <= 10 && scanner2.hasNextLine(); i2++) {
                JSONObject processInfo = parseProcessLine(scanner2.nextLine());
                if (processInfo != null) {
                    jSONArray2.put(processInfo);
                }
            }
            scanner2.close();
            cpuUsage = new JSONObject();
            cpuUsage.put("header", parseMemoryInfo(sb.toString().trim()));
            cpuUsage.put("processes", jSONArray2);
        } catch (Exception e2) {
            // Any failure while running or reading top leaves cpuUsage as an empty object, with no
            // header or processes keys.
            cpuUsage = new JSONObject();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        jSONObject.put("cpuUsage", cpuUsage);
        return jSONObject;
    }

    // Parses one row of the process table printed by top
    public static JSONObject parseProcessLine(String line) throws JSONException {
        // Flag 2 is Pattern.CASE_INSENSITIVE; find allows leading spaces. Example: "1234 system 20
        // 0 1.2G 98M 60M S 3.0 2.1 0:05.12 system_server" maps to pid "1234", user "system", s
        // "S", cpu "3.0", time "0:05.12" and cmd "system_server". Every value stays a string.
        Matcher matcher = Pattern.compile("([0-9]+) +([^ ]+) +([-0-9]+) +([-0-9]+) +(\\S+) +(\\S+) +(\\S+) +(\\S+) +([.0-9]+) +([.0-9]+) +([.:0-9]+) +(.+)", 2).matcher(line);
        JSONObject jSONObject = new JSONObject();
        if (matcher.find()) {
            String[] keys = {"pid", "user", "pr", "ni", "virt", "res", "shr", "s", "cpu", "mem", "time", "cmd"};
            int i = 0;
            while (i < 12) {
                String key = keys[i];
                int group = i + 1;
                jSONObject.put(key, line.substring(matcher.start(group), matcher.end(group)));
                i = group;
            }
            return jSONObject;
        }
        // A line that does not match returns null, and collectJson skips it.
        return null;
    }

    // Parses the Mem, Swap and Tasks summary lines of top's header
    public static JSONObject parseMemoryInfo(String header) throws JSONException {
        // Each section is matched anywhere in the header, so line order does not matter; a missing
        // line leaves its object empty. Example: "Mem: 3809264K total, 3620000K used, 189264K
        // free, 12000K buffers" gives mem total "3809264K" with the K suffix kept.
        Matcher memMatcher = Pattern.compile("Mem: *([0-9K]+) *total, *([0-9K]+) *used, *([0-9K]+) *free, *([0-9K]+) *buffers", 2).matcher(header);
        Matcher swapMatcher = Pattern.compile("Swap: *([0-9K]+) *total, *([0-9K]+) *used, *([0-9K]+) *free, *([0-9K]+) *cached", 2).matcher(header);
        Matcher tasksMatcher = Pattern.compile("Tasks: *([0-9]+) *total, *([0-9]+) *running, *([0-9]+) *sleeping, *([0-9]+) *stopped, *([0-9]+) *zombie", 2).matcher(header);
        String[] memKeys = {"total", "used", "free", "buffers"};
        String[] swapKeys = {"total", "used", "free", "cached"};
        String[] tasksKeys = {"total", "running", "sleeping", "stopped", "zombie"};
        JSONObject jSONObject = new JSONObject();
        if (memMatcher.find()) {
            int i = 0;
            while (i < 4) {
                String key = memKeys[i];
                int group = i + 1;
                jSONObject.put(key, header.substring(memMatcher.start(group), memMatcher.end(group)));
                i = group;
            }
        }
        JSONObject jSONObject2 = new JSONObject();
        if (swapMatcher.find()) {
            int i3 = 0;
            while (i3 < 4) {
                String key2 = swapKeys[i3];
                int group2 = i3 + 1;
                jSONObject2.put(key2, header.substring(swapMatcher.start(group2), swapMatcher.end(group2)));
                i3 = group2;
            }
        }
        JSONObject jSONObject3 = new JSONObject();
        if (tasksMatcher.find()) {
            int i5 = 0;
            while (i5 < 5) {
                String key3 = tasksKeys[i5];
                int group3 = i5 + 1;
                jSONObject3.put(key3, header.substring(tasksMatcher.start(group3), tasksMatcher.end(group3)));
                i5 = group3;
            }
        }
        JSONObject jSONObject4 = new JSONObject();
        jSONObject4.put("mem", jSONObject);
        jSONObject4.put("swap", jSONObject2);
        jSONObject4.put("tasks", jSONObject3);
        return jSONObject4;
    }
}
