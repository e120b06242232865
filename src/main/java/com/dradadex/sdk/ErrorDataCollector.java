package com.dradadex.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class ErrorDataCollector extends DataCollector {

    public ErrorDataCollector(Context context) {
        super(context);
    }

    @Override
    public final JSONObject collectJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("error", "ClassNotFound");
        } catch (Exception ignored) {}
        return data;
    }
}
