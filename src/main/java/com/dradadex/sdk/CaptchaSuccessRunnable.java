/*
 * Hands a stored captcha token to a listener's onSuccess when run, touching the Dradadex singleton
 * first.
 */
package com.dradadex.sdk;

public final class CaptchaSuccessRunnable implements Runnable
{
    /**
     * Picks a switch branch in run; both branches do the same thing, so any value gives the same
     * result.
     */
    public final int variant;
    public final DradadexCaptchaVerificationListener listener;
    public final String token;

    public CaptchaSuccessRunnable(DradadexCaptchaVerificationListener listener, String token, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.token = token;
    }
    
    @Override
    public final void run() {
        String token = this.token;
        DradadexCaptchaVerificationListener listener = this.listener;
        switch (this.variant) {
            case 0: {
                // The singleton is read and discarded; the field access still triggers
                // Dradadex's class initialization before the callback.
                Dradadex sdk = Dradadex.INSTANCE;
                listener.onSuccess(token);
                return;
            }
            default: {
                Dradadex sdk = Dradadex.INSTANCE;
                listener.onSuccess(token);
                return;
            }
        }
    }
}
