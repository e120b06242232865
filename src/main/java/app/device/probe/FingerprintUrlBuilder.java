/*
 * Builds the address of a fingerprinting page plus its query string, using either a bundled asset
 * page or a remote page. buildUrl reads the public fields region, environment, apiKey, debug and
 * useLocalAsset, so callers set these before calling it. The constructor fills in defaults and
 * takes the application id from the package name. The environment picks both the asset file name
 * and the remote domain; the region only adds an optional regionalUrl parameter. The bundled page
 * is used only if useLocalAsset is set, the file is listed in the asset root and its digest
 * matches. On a mismatch, an error event goes to the session listener reached through host, and
 * the remote page is used instead.
 */
package app.device.probe;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import events.EventListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class FingerprintUrlBuilder {
    /**
     * Chooses the regional subdomain; auto maps to an empty string, so no regionalUrl parameter is
     * added.
     */
    public ServerRegion region;
    public Environment2 environment;
    public String apiKey;
    public String applicationId;
    public boolean debug;
    /**
     * Used only to reach the event listener that is told about a digest mismatch in buildUrl.
     */
    public final AuthInfoCompanion host;
    public final Context context;
    /**
     * Set to true by the only constructor and final, so every built URL carries encryption=1.
     */
    public final boolean encryption;

    /**
     * Prefix joined with the asset file name to form the local page address.
     */
    public final String assetBase;
    /**
     * False by default; while false, buildUrl skips the digest check and returns the remote page.
     */
    public boolean useLocalAsset;

    public FingerprintUrlBuilder(Context context, AuthInfoCompanion host) {
        this.encryption = true;
        this.assetBase = "file:///android_asset/";
        this.region = ServerRegion.auto;
        this.environment = Environment2.test;
        this.debug = false;
        this.useLocalAsset = false;
        this.host = host;
        this.context = context;
        // Taken from the application context so it matches the installed package; it is sent
        // URL-encoded as applicationId.
        applicationId = context.getApplicationContext().getPackageName();
    }

    /**
     * Hashes the platform-default-charset bytes of input with MD5 and renders the digest as
     * lowercase hex through a positive BigInteger; throws if MD5 is unavailable.
     */
    public static String md5(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] bb = input.getBytes();
        md.update(bb);
        byte[] digest = md.digest();
        return (new BigInteger(1, digest)).toString(16);
    }

    public final String buildUrl() {
        Context context = this.context;
        String assetPage = null;
        String regionSubDomain;
        // An unmatched region yields null and auto yields an empty string; both later suppress the
        // regionalUrl parameter.
        switch (region) {
            case auto:
                regionSubDomain = "";
                break;
            case amsterdam:
                regionSubDomain = "ams01-static";
                break;
            case singapore:
                regionSubDomain = "sin01-static";
                break;
            case saintpetersburg:
                regionSubDomain = "spb01-static";
                break;
            case northamerica:
                regionSubDomain = "lax01-static";
                break;
            case mumbai:
                regionSubDomain = "mum01-static";
                break;
            case abudhabi:
                regionSubDomain = "abd01-static";
                break;
            case hochiminh:
                regionSubDomain = "vnm01-static";
                break;
            case jakarta:
                regionSubDomain = "idn01-static";
                break;
            case blr:
                regionSubDomain = "blr01-static";
                break;
            case chennai:
                regionSubDomain = "maa01-static";
                break;
            default:
                regionSubDomain = null;
        }

        Environment2 environment = this.environment;
        StringBuilder pageBuilder = (new StringBuilder()).append(assetBase);
        String assetWaitPage = null;

        // This environment-to-file mapping is repeated in the digest check below, so both copies
        // must change together.
        switch (environment) {
            case jcsc:
                assetWaitPage = "jcsc_mb.html";
                break;
            case prod:
                assetWaitPage = "prod_mb.html";
                break;
            case test:
                assetWaitPage = "test_mb.html";
                break;
            case dev:
                assetWaitPage = "dev_mb.html";
                break;
            default:
                assetWaitPage = null;
        }

        // assetPage starts as assetBase plus the file name and is cleared below if the file is not
        // found.
        assetPage = pageBuilder.append(assetWaitPage).toString();

        String regionLocalUrl = null;

        try {
            Resources res = context.getResources();
            AssetManager assetManager = res.getAssets();
            // Only the asset root is listed, so a page kept in a subfolder counts as absent; a
            // listing failure also clears assetPage.
            List<String> strings = Arrays.asList(assetManager.list(""));
            String pageName = assetWaitPage;
            if (!strings.contains(pageName)) {
                assetPage = null;
            }
        } catch (IOException e) {
            assetPage = null;
        }

        // The bundled page is used only when its MD5 matches the one expected for the environment.
        boolean assetVerified = false;
        // When the page is not bundled, no digest check runs and no error event is sent; the
        // remote page is used quietly.
        if (useLocalAsset && assetPage != null) {
            String hash = "";
            try {
                InputStream stream = null;
                Environment2 environment2 = this.environment;
                Resources res2 = context.getResources();
                AssetManager assetManager2 = res2.getAssets();
                String page = null;
                switch (environment2) {
                    case jcsc:
                        page = "jcsc_mb.html";
                        break;
                    case prod:
                        page = "prod_mb.html";
                        break;
                    case test:
                        page = "test_mb.html";
                        break;
                    case dev:
                        page = "dev_mb.html";
                        break;
                }
                // Reopens the file chosen above. lines() drops line terminators and joining() adds
                // no separator, so the digest covers the content without line breaks.
                stream = assetManager2.open(page);
                InputStreamReader isr = new InputStreamReader(stream, StandardCharsets.UTF_8);
                java.io.BufferedReader reader = new java.io.BufferedReader(isr);
                String s = reader.lines().collect(Collectors.joining());
                reader.close();
                isr.close();
                hash = md5(s);
            } catch (IOException | NoSuchAlgorithmException e) {
                // hash stays empty, so the comparison below fails
            }

            Environment2 environment3 = this.environment;
            String value = null;
            // Expected lowercase hex digest for each environment, compared with the output of md5.
            switch (environment3) {
                case jcsc:       value = "703b2d4f8c04637cd4941af1f459daea";            break;
                case prod:       value="9cec71ebd80a198343d551c42957a37b";break;
                case test:         value ="2269c9e95d1ba46de5c75275c262f91e";            break;
                case dev:        value="71fcbeb11bcad6c8145374a9b2bfdf72";  break;
            }
            boolean isTampered = !value.equals(hash);
            if (isTampered) {
                // The listener is reached through a cast on the host client's callback. A null
                // listener only skips the report; the remote page is used either way.
                EventListener listener = ((CallbackHolder) host.client.callback).session.listener;
                if (listener != null) {
                    listener.notifyEvent(ErrorKind.juicyJsTampering, "");
                }
            }
            if (!isTampered) {
                assetVerified = true;
            }
        }

        // Remote fallback: dev gets one host prefix and every other environment gets another, on
        // that environment's domain, always with the same static page path.
        if (!assetVerified) {
            Environment2 remoteEnvironment = this.environment;
            String subdomain = remoteEnvironment == Environment2.dev ? "sandbox." : "score.";
            String domain = null;
            switch (remoteEnvironment) {
                case jcsc:
                    domain = "jcsc.online";
                    break;
                case prod:
                    domain = "juicyscore.com";
                    break;
                case test:
                    domain = "juicyscore.net";
                    break;
                case dev:
                    domain = "jcsc.dev";
                    break;
            }

            // Overwrites any bundled page that failed or skipped its check, so an unverified local
            // page is never returned.
            regionLocalUrl = "https://" + subdomain + domain + "/static/mb.html";
            assetPage = regionLocalUrl;
        }

        String encodeExclusion = null;

        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(assetPage);
            urlBuilder.append("?applicationId=");
            urlBuilder.append(URLEncoder.encode(applicationId, "UTF-8"));

            // Only a non-empty subdomain adds regionalUrl; its host is joined with a dot to the
            // same environment domain the remote page uses.
            if (regionSubDomain != null && !regionSubDomain.equals("")) {
                urlBuilder.append("&regionalUrl=https://");
                urlBuilder.append(URLEncoder.encode(regionSubDomain, "UTF-8"));
                urlBuilder.append('.');
                String domain1 = null;
                switch (environment) {
                    case jcsc:
                        domain1 = "jcsc.online";
                        break;
                    case prod:
                        domain1 = "juicyscore.com";
                        break;
                    case test:
                        domain1 = "juicyscore.net";
                        break;
                    case dev:
                        domain1 = "jcsc.dev";
                        break;
                }
                urlBuilder.append(URLEncoder.encode(domain1, "UTF-8"));
            }

            // This compares contents, so an empty key is never appended.
            if (apiKey != null && !apiKey.isEmpty()) {
                urlBuilder.append("&apiKey=");
                urlBuilder.append(URLEncoder.encode(apiKey, "UTF-8"));
            }

            // Parameters follow in a fixed order: applicationId, regionalUrl, apiKey, encryption,
            // debug, then exclude, which is always fingerprint.
            if (encryption) {
                urlBuilder.append("&encryption=");
                urlBuilder.append(URLEncoder.encode("1", "UTF-8"));
            }

            if (debug) {
                urlBuilder.append("&debug=");
                urlBuilder.append(URLEncoder.encode("1", "UTF-8"));
            }

            urlBuilder.append("&exclude=");
            urlBuilder.append(URLEncoder.encode("fingerprint", "UTF-8"));
            encodeExclusion = urlBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            encodeExclusion = null;
        }

        return encodeExclusion;
    }
}
