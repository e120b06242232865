package devtools;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads whether the developer options and USB debugging (adb) are switched on.
 */
public final class DevToolsDetector {
    public final Context context;

    public DevToolsDetector(Context context) {
        this.context = context;
    }

    public boolean isDevToolsOpen() {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public boolean isAdbActive() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }
}
