/*
 * Reports the device's Wi-Fi state to a web page through the session's WebBridge. It turns the
 * current WifiInfo into a 0..99 signal level and sends whether Wi-Fi is enabled along with that
 * level. When fine location permission is granted, it also sends the BSSID after
 * DeviceIdUtils.toIdentifier converts it. It reads config and webBridge from the shared
 * DeviceSignalCollector on every call.
 */
package app.device.probe;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.profile.ui.WebBridge;

public final class ConnectivityReporter {
    /**
     * Supplies the Context through config and the bridge that receives script calls; both are read
     * fresh on every report.
     */
    public final DeviceSignalCollector session;

    public ConnectivityReporter(DeviceSignalCollector session) {
        this.session = session;
    }

    /**
     * Does nothing unless config and its context are set; a null info still sends the enabled flag
     * with level 0.
     */
    public void reportWifi(WifiInfo info) {
        AppConfig config = session.config;
        if (config != null && config.context != null) {
            WifiManager wifiManager = (WifiManager) config.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Stays 0 when info is null, Wi-Fi is off, or the system level is 0.
            int wifiLevel = 0;
            if (info != null && wifiManager != null && wifiManager.isWifiEnabled()) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                    // The static overload with 100 levels already returns 0..99, so no mapping is
                    // needed here.
                    wifiLevel = WifiManager.calculateSignalLevel(info.getRssi(), 100);
                } else {
                    // Map the system's 0..4 level onto a 0..99 scale
                    int levelL = wifiManager.calculateSignalLevel(info.getRssi());
                    // For example, level 2 gives 49 and level 4 gives 99; level 0 matches no
                    // branch and leaves 0.
                    if (levelL == 1) {
                        wifiLevel = 24;
                    } else if (levelL == 2) {
                        wifiLevel = 49;
                    } else if (levelL == 3) {
                        wifiLevel = 73;
                    } else if (levelL == 4) {
                        wifiLevel = 99;
                    }
                }
            }
            WebBridge webBridge = this.session.webBridge;
            if (webBridge != null) {
                // isWifiEnabled is queried again at send time, producing a call such as
                // setConnectivityWifi(true, 73).
                webBridge.evaluate("setConnectivityWifi(" + (wifiManager != null && wifiManager.isWifiEnabled()) + ", " + wifiLevel + ")", null);
                if (info != null) {
                    try {
                        AppConfig permissionConfig = session.config;
                        // The BSSID is sent only when fine location is granted; any exception here
                        // ends the call with nothing further sent.
                        if (permissionConfig != null && permissionConfig.context != null
                                && androidx.core.content.ContextCompat.checkSelfPermission(permissionConfig.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            String bssidStr = "";
                            try {
                                bssidStr = info.getBSSID();
                                // Null, empty, the two listed fixed addresses and "unknown" all
                                // count as no BSSID, so setWifi is skipped.
                                if (bssidStr == null || bssidStr.isEmpty() || bssidStr.equalsIgnoreCase("02:00:00:00:00:00") || bssidStr.equalsIgnoreCase("00:00:00:00:00:00") || bssidStr.equalsIgnoreCase("unknown")) {
                                    bssidStr = "";
                                } else {
                                    bssidStr = DeviceIdUtils.toIdentifier(bssidStr);
                                }
                            } catch (Exception e) {
                                bssidStr = "";
                            }
                            if (!bssidStr.isEmpty() && this.session.webBridge != null) {
                                this.session.webBridge.evaluate("setWifi('','" + bssidStr + "')", null);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
