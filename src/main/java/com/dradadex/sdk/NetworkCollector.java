package com.dradadex.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkCollector extends DataCollector {
    /**
     * Reports the device IP address and the state of the active network as JSON.
     */
    public NetworkCollector(Context context) {
        super(context);
    }

    @Override
    public final Object getValue() throws JSONException {
        JSONObject obj = new JSONObject();

        String inetAddress = null;
        try {
            // Interfaces are walked in enumeration order, and the first non-loopback address
            // without a colon wins; when none exists, or enumeration throws, "ip" stays null.
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            search:
            for (NetworkInterface ni : networkInterfaces) {
                List<InetAddress> inetAddresses = Collections.list(ni.getInetAddresses());
                for (InetAddress inetAddr : inetAddresses) {
                    if (!inetAddr.isLoopbackAddress()) {
                        final String ip = inetAddr.getHostAddress();
                        if (ip != null) {
                            // only IPv4 addresses, IPv6 ones contain ':'
                            int delim = ip.indexOf(':');
                            if (delim < 0) {
                                inetAddress = ip;
                                break search;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }

        // JSONObject.put with a null value removes the key, so the "ip" field is simply absent
        // when no address was found.
        obj.put("ip", inetAddress);

        return obj;
    }

    @Override
    public final JSONObject collectJson() throws JSONException {
        // Without ACCESS_NETWORK_STATE no network details are collected and the caller gets null.
        if (!SdkUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return null;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        JSONObject networkJSON = new JSONObject();

        // A missing or disconnected active network yields only {"connected": false}.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return networkJSON.put("connected", false);
        }

        networkJSON.put("connected", true);
        networkJSON.put("networksCount", connectivityManager.getAllNetworks().length);

        // This checks the VPN network type by its legacy constant, separately from the transport
        // check on the active network below.
        NetworkInfo vpnInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        if (vpnInfo != null) {
            networkJSON.put("isConnectedToVpn", vpnInfo.isConnectedOrConnecting());
        } else {
            networkJSON.put("isConnectedToVpn", false);
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();

        // getNetworkCapabilities can return null for a network that drops meanwhile, and the VPN
        // transport is then reported as inactive.
        NetworkCapabilities activeCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        networkJSON.put("isVpnTransportActive", activeCapabilities != null && activeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));

        networkJSON.put("extraInfo", networkInfo.getExtraInfo());
        networkJSON.put("subtype", networkInfo.getSubtypeName());
        networkJSON.put("roaming", networkInfo.isRoaming());

        JSONObject networkJSONActiveNetwork = new JSONObject();
        // Wi-Fi details need ACCESS_WIFI_STATE; without it "activeNetwork" is an empty object
        // rather than null.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            if (SdkUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                networkJSONActiveNetwork.put("speed", wifiInfo.getLinkSpeed());
                // getIpAddress returns the IPv4 address packed into an int, not a dotted string.
                networkJSONActiveNetwork.put("ip", wifiInfo.getIpAddress());
                networkJSONActiveNetwork.put("bssid", wifiInfo.getBSSID());
                networkJSONActiveNetwork.put("ssid", wifiInfo.getSSID());
                networkJSONActiveNetwork.put("networkId", wifiInfo.getNetworkId());

                networkJSONActiveNetwork.put("isP2pSupported", wifiManager.isP2pSupported());

                networkJSONActiveNetwork.put("isScanAlwaysAvailable", wifiManager.isScanAlwaysAvailable());
            }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            try {
                int dataState = tm.getDataState();
                String connectionState = null;
                // Unlisted data states leave connectionState null, so the key is dropped by put.
                switch (dataState) {
                    case TelephonyManager.DATA_DISCONNECTED:
                        connectionState = "disconnected";
                        break;
                    case TelephonyManager.DATA_CONNECTING:
                        connectionState = "connecting";
                        break;
                    case TelephonyManager.DATA_CONNECTED:
                        connectionState = "connected";
                        break;
                    case TelephonyManager.DATA_SUSPENDED:
                        connectionState = "suspended";
                        break;
                }
                networkJSONActiveNetwork.put("connectionState", connectionState);
            } catch (NullPointerException | SecurityException | JSONException exp){

            }

            try {
                int dataActivity = tm.getDataActivity();
                // Unlisted activity codes are reported as "none", the same as DATA_ACTIVITY_NONE.
                String activity = "none";
                switch (dataActivity) {
                    case TelephonyManager.DATA_ACTIVITY_IN:
                        activity = "in";
                        break;
                    case TelephonyManager.DATA_ACTIVITY_OUT:
                        activity = "out";
                        break;
                    case TelephonyManager.DATA_ACTIVITY_INOUT:
                        activity = "inout";
                        break;
                    case TelephonyManager.DATA_ACTIVITY_DORMANT:
                        activity = "dormant";
                        break;
                }
                networkJSONActiveNetwork.put("dataActivity", activity);
            } catch (NullPointerException | SecurityException | JSONException exp){

            }

            // Each telephony field has its own try so that one failing read does not lose the
            // others.
            Objects.requireNonNull(tm);
            try {
                networkJSONActiveNetwork.put("operator", tm.getNetworkOperatorName());
            } catch (NullPointerException | SecurityException | JSONException exp){

            }

            try {
                // Roaming is stored as the string "true" or "false", unlike the boolean "roaming"
                // field above.
                networkJSONActiveNetwork.put("isNetworkRoaming", String.valueOf(tm.isNetworkRoaming()));
            } catch (NullPointerException | SecurityException | JSONException exp){

            }

        } else {
            // Networks that are neither Wi-Fi nor mobile drop "activeNetwork" from the output
            // entirely.
            networkJSONActiveNetwork = null;
        }

        networkJSON.put("activeNetwork", networkJSONActiveNetwork);

        // Security stays null without ACCESS_WIFI_STATE, and is "Unknown" when no scan result
        // matches the connected SSID.
        if (networkInfo.getTypeName().equals("WIFI")) {
            String security = null;
            if (SdkUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                security = "Unknown";
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> wifiList = wifiManager.getScanResults();
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                String connectedSSID = connectionInfo.getSSID();

                if (wifiList != null) {
                    for (ScanResult wifi : wifiList) {
                        // getSSID usually wraps the name in double quotes while scan results do
                        // not, so both forms are compared with quotes stripped.
                        if (connectedSSID.equals(wifi.SSID) || connectedSSID.replace("\"", "").equals(wifi.SSID.replace("\"", ""))) {
                            String capabilities = wifi.capabilities;
                            // WPA2 is tested before WPA because any capability string containing
                            // "WPA2" also contains "WPA".
                            if (capabilities.contains("WPA2")) {
                                security = "WPA2";
                            } else if (capabilities.contains("WPA")) {
                                security = "WPA";
                            } else if (capabilities.contains("WEP")) {
                                security = "WEP";
                            } else {
                                security = "FREE";
                            }
                            break;
                        }
                    }
                }
            }
            networkJSON.put("wifiSecurity", security);
        }
        return networkJSON;
    }
}
