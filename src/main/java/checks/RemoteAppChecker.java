package checks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks for installed remote-control apps and for their accessibility services being on.
 */
public final class RemoteAppChecker {
    public static final String[] REMOTE_APPS = {
            "com.teamviewer.quicksupport.market",
            "com.teamviewer.teamviewer.market.mobile",
            "com.anydesk.anydeskandroid",
            "com.google.chromeremotedesktop",
            "com.microsoft.rdc.androidx"
    };

    private RemoteAppChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasRemoteAccessApps(Context context) {
        for (String packageName : REMOTE_APPS) {
            if (isInstalled(context, packageName)) return true;
        }
        return false;
    }

    /**
     * "installed" when a remote-control app is installed, "accessibility" when an enabled
     * accessibility service belongs to one.
     */
    public static JSONArray getRemoteAccessTags(Context context) {
        JSONArray tags = new JSONArray();
        if (hasRemoteAccessApps(context)) tags.put("installed");
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (services != null) {
            for (String packageName : REMOTE_APPS) {
                if (services.contains(packageName + "/")) {
                    tags.put("accessibility");
                    break;
                }
            }
        }
        return tags;
    }

    /** Install facts of one remote-control app; throws NameNotFoundException when absent. */
    public static JSONObject getAppInfo(Context context, String packageName, boolean anyInstalled)
            throws PackageManager.NameNotFoundException, JSONException {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        return new JSONObject()
                .put("versionName", info.versionName)
                .put("firstInstallTime", info.firstInstallTime)
                .put("lastUpdateTime", info.lastUpdateTime)
                .put("anyInstalled", anyInstalled);
    }
}
