/*
 * Callback for a captcha request: a result string with an image on success, an exception on error,
 * or a timeout value when throttled.
 */
package com.dradadex.sdk;

import android.graphics.Bitmap;

public interface DradadexCaptchaListener {

    void onSuccess(String result, Bitmap bitmap);

    void onError(Exception exception);

    void onThrottling(int timeout);
}
