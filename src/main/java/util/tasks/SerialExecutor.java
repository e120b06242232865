/*
 * Runs enqueued runnables one after another on a shared ExecutorService by chaining each onto the
 * previous task. execute hands work straight to the service with no ordering.
 */
package util.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
  public final ExecutorService executorService;
  public final Object lock = new Object();
  public Task lastTask = Tasks.forResult(null);

  public SerialExecutor(ExecutorService executorService) {
    this.executorService = executorService;
  }

  public final Task enqueue(Runnable runnable) {
    synchronized (lock) {
      // Chaining under the lock keeps chain order equal to call order. continueWithTask runs even
      // after a failed task, so a throwing runnable does not stop later ones.
      lastTask =
          lastTask.continueWithTask(
              executorService, task -> {
                runnable.run();
                return Tasks.forResult(null);
              });

      return lastTask;
    }
  }

  @Override
  public final void execute(Runnable command) {
    executorService.execute(command);
  }
}
