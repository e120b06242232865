/*
 * Fetches a captcha through CaptchaApi and hands the result back through the TrackingManager's
 * postToBackground. Variant 0 requests "v1"; every other variant requests "v2". A result with a
 * non-null delay is posted as a throttling CaptchaCallbackTask and any other result as a success
 * task. An exception from the fetch is posted as a CaptchaErrorTask, so the listener always gets
 * exactly one callback and run itself never throws.
 */
package com.dradadex.sdk;

import app.request.SystemHelper;

public final class CaptchaRequestTask implements Runnable {
    public final int variant;
    public final Dradadex dradadex;
    public final DradadexCaptchaListener listener;

    public CaptchaRequestTask(Dradadex dradadex, DradadexCaptchaListener dradadexCaptchaListener, int variant) {
        this.variant = variant;
        this.dradadex = dradadex;
        this.listener = dradadexCaptchaListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                DradadexCaptchaListener dradadexCaptchaListener = this.listener;
                TrackingManager trackingManager = this.dradadex.core;
                try {
                    SystemHelper captcha = CaptchaApi.fetchCaptcha("v1");
                    // A non-null delay selects throttling: a "v1" result with delay 30 posts
                    // variant 2, whose run calls onThrottling(30).
                    if (((Integer) captcha.callback) != null) {
                        trackingManager.postToBackground(new CaptchaCallbackTask(dradadexCaptchaListener, captcha, 2));
                        return;
                    } else {
                        trackingManager.postToBackground(new CaptchaCallbackTask(dradadexCaptchaListener, captcha, 3));
                        return;
                    }
                } catch (Exception e) {
                    trackingManager.postToBackground(new CaptchaErrorTask(dradadexCaptchaListener, e, 1));
                    return;
                }
            default:
                DradadexCaptchaListener dradadexCaptchaListener2 = this.listener;
                TrackingManager trackingManager2 = this.dradadex.core;
                try {
                    SystemHelper captcha2 = CaptchaApi.fetchCaptcha("v2");
                    if (((Integer) captcha2.callback) != null) {
                        trackingManager2.postToBackground(new CaptchaCallbackTask(dradadexCaptchaListener2, captcha2, 0));
                        return;
                    } else {
                        trackingManager2.postToBackground(new CaptchaCallbackTask(dradadexCaptchaListener2, captcha2, 1));
                        return;
                    }
                } catch (Exception e2) {
                    trackingManager2.postToBackground(new CaptchaErrorTask(dradadexCaptchaListener2, e2, 0));
                    return;
                }
        }
    }
}
