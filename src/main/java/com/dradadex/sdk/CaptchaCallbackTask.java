/*
 * Delivers the outcome of a captcha fetch to a listener, on whatever thread runs it. The result
 * object carries the delay in seconds in its callback field, the captcha id in target and the
 * image in holder. Variants 0 and 2 take the throttling path and call onThrottling with the delay.
 * Variants 1 and 3 (the default) take the success path and call onSuccess with the id and bitmap.
 * If a field that the chosen path needs is null, run throws a RuntimeException instead of calling
 * the listener.
 */
package com.dradadex.sdk;

import android.graphics.Bitmap;

import app.request.SystemHelper;

public final class CaptchaCallbackTask implements Runnable {
    /**
     * CaptchaRequestTask chooses the variant: 0 or 1 after a "v2" fetch, 2 or 3 after a "v1"
     * fetch, with the throttling variant picked whenever a delay is present.
     */
    public final int variant;
    public final DradadexCaptchaListener listener;
    public final SystemHelper result;

    public CaptchaCallbackTask(DradadexCaptchaListener dradadexCaptchaListener, SystemHelper systemHelper, int variant) {
        this.variant = variant;
        this.listener = dradadexCaptchaListener;
        this.result = systemHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DradadexCaptchaListener dradadexCaptchaListener = this.listener;
        SystemHelper systemHelper = this.result;
        switch (this.variant) {
            case 0:
                Dradadex dradadex = Dradadex.INSTANCE;
                // A null delay means the result is not throttled, so the throttling path cannot
                // continue.
                Integer delaySec = (Integer) systemHelper.callback;
                if (delaySec == null) {
                    throw new RuntimeException("Cannot get delaySec, throttling is not active");
                }
                dradadexCaptchaListener.onThrottling(delaySec);
                return;
            case 1:
                Dradadex dradadex2 = Dradadex.INSTANCE;
                // Success needs both the captcha id and the bitmap; either one missing throws
                // before the listener is called.
                String captchaId = (String) systemHelper.target;
                if (captchaId == null) {
                    throw new RuntimeException("Cannot get captchaId, throttling is active");
                }
                Bitmap bitmap = (Bitmap) systemHelper.holder;
                if (bitmap == null) {
                    throw new RuntimeException("Cannot get bitmap, throttling is active");
                }
                dradadexCaptchaListener.onSuccess(captchaId, bitmap);
                return;
            case 2:
                Dradadex dradadex3 = Dradadex.INSTANCE;
                Integer delaySec2 = (Integer) systemHelper.callback;
                if (delaySec2 == null) {
                    throw new RuntimeException("Cannot get delaySec, throttling is not active");
                }
                dradadexCaptchaListener.onThrottling(delaySec2);
                return;
            default:
                Dradadex dradadex4 = Dradadex.INSTANCE;
                String captchaId2 = (String) systemHelper.target;
                if (captchaId2 == null) {
                    throw new RuntimeException("Cannot get captchaId, throttling is active");
                }
                Bitmap bitmap2 = (Bitmap) systemHelper.holder;
                if (bitmap2 == null) {
                    throw new RuntimeException("Cannot get bitmap, throttling is active");
                }
                dradadexCaptchaListener.onSuccess(captchaId2, bitmap2);
                return;
        }
    }
}
