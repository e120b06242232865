package com.dradadex.sdk;

/**
 * Callback for a captcha verification: onSuccess with the token, or onError.
 */
public interface DradadexCaptchaVerificationListener {

    void onSuccess(String token);

    void onError(Exception exception);
}
