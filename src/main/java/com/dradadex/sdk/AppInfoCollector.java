package com.dradadex.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import devtools.DevToolsDetector;

/**
 * Builds the app-level section of the payload. Each group of fields sits in its own try block, so
 * one failing lookup drops only that group's keys.
 */
public final class AppInfoCollector extends DataCollector {
    public AppInfoCollector(final Context context) {
        super(context);
    }

    @Override
    public final Object getValue() throws JSONException {
        final JSONObject appInfo = new JSONObject();
        appInfo.put("platform", "android");
        appInfo.put("version", "4.12.2");

        String pkg = this.context.getPackageName();
        String signatureHash;
        try {
            signatureHash = "";
            // From API 28 (P) signing data comes from SigningInfo; older releases only offer the
            // deprecated GET_SIGNATURES flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final PackageInfo p_packages = context.getPackageManager()
                        .getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
                final SigningInfo p = p_packages.signingInfo;
                final Signature[] sign;

                // With several signers the current signer set is read; with a single signer the
                // rotation history is read instead.
                if (p.hasMultipleSigners())
                    sign = p.getApkContentsSigners();
                else
                    sign = p.getSigningCertificateHistory();

                // Each pass overwrites signatureHash, so only the last signature's digest is kept.
                // With an empty array the value stays "".
                for (final Signature sig : sign){
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(sig.toByteArray());
                    // Base64.DEFAULT ends the text with a newline, which the trim() on the put
                    // below removes.
                    signatureHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                }
            } else {
                final PackageInfo packages = context.getPackageManager()
                        .getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
                final Signature[] _sign = packages.signatures;
                for (final Signature sig : _sign){
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(sig.toByteArray());
                    signatureHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // When a lookup fails, the hash is reported as "unknown" rather than being left out.
            signatureHash = "unknown";
        }

        appInfo.put("signature", signatureHash.trim());

        boolean hasMixedUid = false;
        try {
            String dataDir = this.context.getFilesDir().getPath();
            String apkPackageName = this.context.getPackageName();

            // The split counts dot-separated parts. For example, a package "a.b.c" gives 3, so a
            // files path with 4 or more parts sets the flag.
            int dataDirDepth = dataDir.split("\\.").length;
            int packageNameDepth = apkPackageName.split("\\.").length;

            if (dataDir.contains("999") || dataDirDepth > packageNameDepth) {
                hasMixedUid = true;
            }
        } catch (Exception ignored){}
        appInfo.put("isAppCloned", hasMixedUid);

        String store;
        try {
            final String stub = "unknown";
            String apkPackageName = this.context.getPackageName();
            String apkStore = this.context.getPackageManager().getInstallerPackageName(apkPackageName);
            // The installer name is null for sideloaded apps, so "unknown" takes its place.
            store = apkStore != null ? apkStore: stub;
        } catch (Exception e) {
            SdkUtils.logError("Cannot get store", e);
            store = "unknown";
        }

        appInfo.put("store", store);
        appInfo.put("filesDir", context.getFilesDir().getPath());

        // If the detector throws, both devTools and isAdbActive are left out.
        try {
            DevToolsDetector detector = new DevToolsDetector(context);
            appInfo.put("devTools", detector.isDevToolsOpen());
            appInfo.put("isAdbActive", detector.isAdbActive());
        } catch (Exception e) {
            SdkUtils.logError("Cannot check dev tools", e);
        }

        try {
            JSONArray detectedVars = SdkUtils.detectEmulatorTags(context);
            // A non-empty tag list means the device is reported as a simulator, and the tags are
            // sent with it.
            appInfo.put("isSimulator", detectedVars.length() > 0);
            appInfo.put("emulatorTags", detectedVars);
        } catch (JSONException e) {
            SdkUtils.logError("Cannot check emulator", e);
        }

        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            appInfo.put("backupAgentName", applicationInfo.backupAgentName);
            appInfo.put("className", applicationInfo.className);
            appInfo.put("processName", applicationInfo.processName);
            appInfo.put("publicSourceDir", applicationInfo.publicSourceDir);
            appInfo.put("sourceDir", applicationInfo.sourceDir);
            appInfo.put("targetSdkVersion", applicationInfo.targetSdkVersion);
            appInfo.put("taskAffinity", applicationInfo.taskAffinity);
            appInfo.put("uid", applicationInfo.uid);

            // A label resource id of 0 means no resource. The literal label is used instead; if
            // that is also null, the thrown exception skips the rest of this block.
            if (applicationInfo.labelRes != 0) {
                appInfo.put("appName", context.getString(applicationInfo.labelRes));
            } else {
                appInfo.put("appName", applicationInfo.nonLocalizedLabel.toString());
            }

            appInfo.put("minSdkVersion", applicationInfo.minSdkVersion);

            // storageUuid only exists from API 26 (O).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appInfo.put("storageUuid", applicationInfo.storageUuid);
            }
        } catch (Exception e) {
            SdkUtils.logError("Cannot get appInfo", e);
        }

        try {
            final String apkPackageName = this.context.getPackageName();
            final PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(apkPackageName, 0);

            appInfo.put("firstInstallTime", packageInfo.firstInstallTime);
            appInfo.put("lastUpdateTime", packageInfo.lastUpdateTime);
            appInfo.put("sharedUserLabel", packageInfo.sharedUserLabel);
            // versionCode is the int field, so it cannot hold the high bits of a long version
            // code.
            appInfo.put("versionCode", packageInfo.versionCode);
            appInfo.put("packageName", packageInfo.packageName);
            appInfo.put("sharedUserId", packageInfo.sharedUserId);
            appInfo.put("versionName", packageInfo.versionName);

        } catch (Exception e) {
            SdkUtils.logError("Cannot get packageInfo", e);
        }

        return appInfo;
    }
}
