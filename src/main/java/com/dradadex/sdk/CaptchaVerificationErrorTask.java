/*
 * Forwards an exception to a captcha verification listener's onError when run. The variant is
 * stored, but every value reaches the same branch.
 */
package com.dradadex.sdk;

public final class CaptchaVerificationErrorTask implements Runnable {
    public final int variant;
    public final DradadexCaptchaVerificationListener listener;
    public final Exception exception;

    public CaptchaVerificationErrorTask(DradadexCaptchaVerificationListener listener, Exception e, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.exception = e;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception e = this.exception;
        DradadexCaptchaVerificationListener dradadexCaptchaVerificationListener = this.listener;
        switch (this.variant) {
            case 0:
            default:
                Dradadex dradadex = Dradadex.INSTANCE;
                dradadexCaptchaVerificationListener.onError(e);
                return;
        }
    }
}
