/*
 * Forwards a captured exception to the captcha listener's onError when run; every variant value
 * behaves the same.
 */
package com.dradadex.sdk;

public final class CaptchaErrorTask implements Runnable {
    public final int variant;
    public final DradadexCaptchaListener listener;
    public final Exception error;

    public CaptchaErrorTask(DradadexCaptchaListener dradadexCaptchaListener, Exception exc, int variant) {
        this.variant = variant;
        this.listener = dradadexCaptchaListener;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception exc = this.error;
        DradadexCaptchaListener dradadexCaptchaListener = this.listener;
        // CaptchaRequestTask passes 0 after a "v2" fetch and 1 after a "v1" fetch, but both reach
        // the same branch.
        switch (this.variant) {
            case 0:
            default:
                Dradadex dradadex = Dradadex.INSTANCE;
                dradadexCaptchaListener.onError(exc);
                return;
        }
    }
}
