/*
 * One-shot countdown that runs callback on finish only while active is true. It passes millis as
 * both the total and the interval, and ticks are ignored because onTick is empty.
 */
package app.resultscreen;

import android.os.CountDownTimer;
import kotlin.jvm.functions.Function0;

public final class FinishTimer extends CountDownTimer {
  public final Function0 callback;
  public boolean active;
  public boolean finished;

  public FinishTimer(long millis, Function0 callback) {
    super(millis, millis);
    this.callback = callback;
    this.active = true;
  }

  @Override
  public final void onFinish() {
    // finished records that a finish was skipped because active was false, and it is reset to
    // false after the callback runs.
    if (active) {
      callback.invoke();
      finished = false;
    } else {
      finished = true;
    }
  }

  @Override
  public final void onTick(long millisUntilFinished) {}
}
