/*
 * Reads five system settings on accessibility, unknown sources, developer options and the HTTP
 * proxy into one JSON object. getSecureSetting and getGlobalSetting convert values the same way:
 * BOOLEAN is true only for the stored string "1", and INT, FLOAT and STRING use the matching
 * Settings getters. An absent setting yields null, which drops that key from the result.
 */
package com.dradadex.sdk;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsCollector extends DataCollector {
    public SettingsCollector(Context context) {
        super(context);
    }

    @Override
    public final Object getValue() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("accessibility_enabled", getSecureSetting(Settings.Secure.ACCESSIBILITY_ENABLED, ValueType.BOOLEAN));
        result.put("enabled_accessibility_services", getSecureSetting(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, ValueType.STRING));
        result.put("install_non_market_apps", getSecureSetting(Settings.Secure.INSTALL_NON_MARKET_APPS, ValueType.BOOLEAN));
        result.put("development_settings_enabled", getGlobalSetting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, ValueType.BOOLEAN));
        result.put("http_proxy", getGlobalSetting(Settings.Global.HTTP_PROXY, ValueType.STRING));
        return result;
    }

    @SuppressWarnings("deprecation")
    public final Object getGlobalSetting(String key, ValueType type) {
        try {
            switch (type) {
                case BOOLEAN:
                    // Read as a string so an absent key gives null rather than false, e.g. "1"
                    // gives true, while "0" or "true" gives false.
                    String value = Settings.Global.getString(context.getContentResolver(), key);
                    if (value != null) return value.equals("1");
                    // The break falls through to the null return below, for an absent key.
                    break;
                case INT:
                    // getInt and getFloat without a default throw SettingNotFoundException when
                    // the key is absent or doesn't parse; it is caught below, and null is
                    // returned.
                    return Settings.Global.getInt(context.getContentResolver(), key);
                case FLOAT:
                    return Settings.Global.getFloat(context.getContentResolver(), key);
                case STRING:
                    return Settings.Global.getString(context.getContentResolver(), key);
            }
        } catch (Settings.SettingNotFoundException ignored) {
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public final Object getSecureSetting(String key, ValueType type) {
        try {
            switch (type) {
                case BOOLEAN:
                    String value = Settings.Secure.getString(context.getContentResolver(), key);
                    if (value != null) return value.equals("1");
                    break;
                case INT:
                    return Settings.Secure.getInt(context.getContentResolver(), key);
                case FLOAT:
                    return Settings.Secure.getFloat(context.getContentResolver(), key);
                case STRING:
                    return Settings.Secure.getString(context.getContentResolver(), key);
            }
        } catch (Settings.SettingNotFoundException ignored) {
        }
        return null;
    }
}
