/*
 * Static helpers for the probe: host and package lists, SHA-256 hex hashing, and hex encoding.
 * GuardWebViewClient reads allowedHosts. isTrustedPackage checks exact names against
 * trustedPackages. Two hex encoders are used side by side: toHex writes uppercase and sha256Hex
 * writes lowercase, so hashBytes and hashTwice never produce the same letter case.
 */
package app.device.probe;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public abstract class HostHashUtils {
    public static final List knownHosts = Arrays.asList("api.riskcheck.example", "riskcheck.example", "riskcheck-ru.example",
            "8.8.8.8", "1.1.1.1");
    /**
     * isTrustedPackage compares whole names with equals, so a sub-package or prefix of an entry
     * does not count as trusted.
     */
    public static final List trustedPackages = Arrays.asList("com.google.android", "com.android.vending",
            "com.huawei.appmarket", "ru.vk.store");
    /**
     * Entries that begin with a dot are matched as subdomain suffixes by
     * GuardWebViewClient.matchesHost; all other entries match themselves and their subdomains.
     */
    public static final List allowedHosts = Arrays.asList("api.riskcheck.example", "api.riskcheck-net.example", "api.rc-online.example",
            "api.riskcheck-ai.example", "ams.riskcheck.example", "api.rc-io.example", "riskcheck.example", "riskcheck-net.example", "riskcheck-ai.example",
            "riskcheck-ru.example", "rc-io.example", "8.8.8.8", "1.1.1.1", "callwithus.com", "viagenie.ca", "127.0.0.1",
            "api.test.riskcheck-net.example", "blr01-static.rc-io.example", "spb01-static.riskcheck.example", "mum01-static.riskcheck.example",
            "lax01-static.riskcheck.example", "ams01-static.riskcheck.example", "sin01-static.riskcheck.example", "abd01-static.riskcheck.example", "vnm01-static.riskcheck.example", "idn01-static.riskcheck.example", "maa01-static.riskcheck.example", "spb01-static.riskcheck-net.example",
            "mum01-static.riskcheck-net.example", "lax01-static.riskcheck-net.example", "ams01-static.riskcheck-net.example", "sin01-static.riskcheck-net.example", "abd01-static.riskcheck-net.example",
            "vnm01-static.riskcheck-net.example", "idn01-static.riskcheck-net.example", "maa01-static.riskcheck-net.example", "spb01-static.rc-online.example",
            "mum01-static.rc-online.example", "lax01-static.rc-online.example", "ams01-static.rc-online.example", "sin01-static.rc-online.example", "abd01-static.rc-online.example",
            "vnm01-static.rc-online.example", "idn01-static.rc-online.example", "maa01-static.rc-online.example", "rc-dev.example", "sandbox.rc-dev.example",
            "spb01-static.rc-dev.example", "mum01-static.rc-dev.example", "lax01-static.rc-dev.example", "ams01-static.rc-dev.example",
            "sin01-static.rc-dev.example", "abd01-static.rc-dev.example", "vnm01-static.rc-dev.example",
            "idn01-static.rc-dev.example", "maa01-static.rc-dev.example",
            ".d.riskcheck.example", ".d.riskcheck-net.example", ".d.rc-online.example", ".d.rc-dev.example", ".d.rc-io.example");
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Hashes the input, repeats the lowercase hex digest once per input character, and hashes the
     * result. For "abc", the 64-character digest is repeated 3 times into 192 characters, and
     * those are hashed. Empty input gives "". Null input also ends in "", because the exception
     * from length() is caught.
     */
    public static String hashTwice(String input) {
        try {
            String rounded = sha256Hex(input);

            StringBuilder doubledBuilder = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                doubledBuilder.append(rounded);
            }

            return sha256Hex(doubledBuilder.toString());
        } catch (Exception e) {
            return "";
        }
    }

    public static String toHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            byte value = bytes[i];
            // The high nibble needs value & 0xFF before shifting; otherwise a negative byte would
            // keep its sign bits and give an index outside the 16-entry table.
            hex[i * 2] = HEX_DIGITS[(value & 0xFF) >>> 4];
            hex[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
        }
        return new String(hex);
    }

    public static String hashBytes(byte[] data) {
        try {
            String doubledHex = toHex(data);
            // The low four bits of the last byte set the repeat count from 0 to 15, so the hex
            // appears 1 to 16 times. A last byte of 0x1A gives 10, so there are 11 copies. An
            // empty array fails here with an index exception, which is rethrown unchecked.
            int autoRounds = data[data.length - 1] & 0x0F;
            StringBuilder input = new StringBuilder();
            for (int i = 0; i <= autoRounds; i++) {
                input.append(doubledHex);
            }

            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            // Encodes as UTF-8 and returns the digest as uppercase hex through toHex.
            byte[] hash = sha256.digest(input.toString().getBytes("UTF-8"));
            return toHex(hash);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isTrustedPackage(String packageName) {
        for (String p : (List<String>) trustedPackages) {
            if (p.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" for null or empty input and for any digest failure, so callers cannot tell these
     * cases from each other by the result.
     */
    public static String sha256Hex(String value) {
        if (value == null) return "";
        if (value.isEmpty()) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, which
                // zero-pads each byte. For example, 0x0a becomes "10a", then "0a".
                builder.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
