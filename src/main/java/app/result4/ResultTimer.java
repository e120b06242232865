/*
 * Countdown timer that calls its ResultTimerAction when time runs out, or only records the finish
 * in finished when running has been cleared; onTick does nothing.
 */
package app.result4;

import android.os.CountDownTimer;

final public class ResultTimer extends CountDownTimer {
    public final ResultTimerAction onFinished;
    /**
     * Starts true; while it is false, onFinish skips the action.
     */
    public boolean running;
    public boolean finished;
    public ResultTimer(long timerMillis, long countDownInterval, ResultTimerAction onFinished) {
        super(timerMillis, countDownInterval);
        this.onFinished = onFinished;
        running = true;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
    @Override
    public final void onFinish() {
        // the action only runs while enabled; otherwise the finish is remembered
        if (running) {
            onFinished.invoke();
            finished = false;
        } else{
            finished = true;
        }
    }
}
