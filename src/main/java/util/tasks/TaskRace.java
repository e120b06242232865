/*
 * Races two tasks by attaching one shared continuation to both. It returns the task of a
 * completion source that is tied to a cancellation token.
 */
package util.tasks;

import common.BannerOwner;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import executors.ContinuationExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Allows racing two tasks against each other.
 */
public abstract class TaskRace {
  public static Task race(Task t1, Task t2) {
    CancellationTokenSource cancelSource = new CancellationTokenSource();
    TaskCompletionSource taskCompletionSource =
        new TaskCompletionSource<>(cancelSource.getToken());

    // Shared by both continuations through the listener, and starts as false.
    AtomicBoolean completed = new AtomicBoolean(false);

    BannerOwner listener =
        new BannerOwner(taskCompletionSource, completed, cancelSource, 14);

    t1.continueWithTask(CONTINUATION_EXECUTOR, listener);
    t2.continueWithTask(CONTINUATION_EXECUTOR, listener);

    return taskCompletionSource.getTask();
  }

  /**
   * Static executor used for both continuations; because it is static, it exists before race is
   * first called.
   */
  public static final ContinuationExecutor CONTINUATION_EXECUTOR =
      new ContinuationExecutor(0);
}
