package com.dradadex.sdk;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that adds the number of seen items to reported memory figures.
 */
public final class EffectiveMemoryAdjuster {
    public static final EffectiveMemoryAdjuster instance = new EffectiveMemoryAdjuster();

    public final HashSet<String> seenItems = new HashSet<>();
    public boolean enabled = false;

    /**
     * The set removes duplicates. A missing or null element is stored as "", so every such element
     * counts only once.
     */
    public final void addAllItems(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            String item = items.optString(i);
            this.seenItems.add(item);
        }
    }

    public final void adjustMemory(JSONObject system) {
        try {
            JSONObject device = system.getJSONObject("device");

            // Example: 5 seen items and availMem 1000 give availEffectiveMem 1005. Without
            // availMem the built-in default is used.
            long adjAvailMem = seenItems.size();
            adjAvailMem += device.optLong("availMem", 657129472L);
            device.put("availEffectiveMem", adjAvailMem);

            long adjFreeMem = seenItems.size();
            adjFreeMem += device.optLong("freeMemoryJVM", 44467344L);
            device.put("freeEffectiveMemoryJVM", adjFreeMem);

            system.put("device", device);

        } catch (JSONException skipped) {}

        // Runs even if the device block failed. It is skipped only when dradadex_info is
        // missing.
        try {
            JSONObject dradadexInfo = system.getJSONObject("dradadex_info");
            int effectiveMem = seenItems.size() + 3;
            dradadexInfo.put("privateUserLabel", effectiveMem);
        } catch (JSONException skipped) {}
    }
}
