package captcha;

import com.dradadex.sdk.CaptchaApi;
import com.dradadex.sdk.CaptchaSuccessRunnable;
import com.dradadex.sdk.CaptchaVerificationErrorTask;
import com.dradadex.sdk.Dradadex;
import com.dradadex.sdk.DradadexCaptchaVerificationListener;
import com.dradadex.sdk.TrackingManager;

/**
 * Checks a captcha answer on the SDK's handler thread and posts the outcome to the main looper:
 * mode 3 verifies a v1 text answer, mode 4 a v2 answer of points.
 */
public final class CaptchaVerificationTask implements Runnable {
    public final Dradadex dradadex;
    public final String key;
    public final Object answer;
    public final DradadexCaptchaVerificationListener listener;
    public final int mode;

    public CaptchaVerificationTask(Dradadex dradadex, String key, Object answer,
                                   DradadexCaptchaVerificationListener listener, int mode) {
        this.dradadex = dradadex;
        this.key = key;
        this.answer = answer;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        TrackingManager trackingManager = dradadex.core;
        try {
            String token = CaptchaApi.verifyCaptcha(mode == 3 ? "v1" : "v2", key, answer);
            trackingManager.postToBackground(new CaptchaSuccessRunnable(listener, token, mode == 3 ? 0 : 1));
        } catch (Exception e) {
            trackingManager.postToBackground(new CaptchaVerificationErrorTask(listener, e, mode == 3 ? 0 : 1));
        }
    }
}
