package com.dradadex.sdk;

import java.io.IOException;

import app.request.SystemHelper;

/**
 * Stand-in for the device-fingerprint SDK's captcha service client. The captcha protocol of
 * that back end is not part of this tree, so both calls fail with an IOException, which the
 * SDK's tasks hand to the listener's onError.
 */
public final class CaptchaApi {
    private CaptchaApi() {
    }

    public static SystemHelper fetchCaptcha(String version) throws IOException {
        throw new IOException("captcha service " + version + " is not available in this build");
    }

    public static String verifyCaptcha(String version, String key, Object answer) throws IOException {
        throw new IOException("captcha service " + version + " is not available in this build");
    }
}
