/*
 * Executor that passes tasks to a delegate while one worker, a DeviceIdFetcher bound to this
 * executor, is kept in charge of a shared queue. execute adds the task to the queue and, unless
 * the worker is already RUNNING or QUEUED, marks the state QUEUING and submits the worker to the
 * delegate. The queue is also the lock for workerRunningState and workerRunCount. After a
 * successful submit, the state is promoted to QUEUED only if the run count has not moved since the
 * task was queued.
 */
package app.concurrent;

import tasks.ComposerImpl;
import workers.DeviceIdFetcher;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {

    public static final Logger log =
            Logger.getLogger(SequentialExecutor.class.getName());

    public final Executor executor;

    /**
     * Pending tasks; also the monitor that every state change in this class synchronises on.
     */
    public final ArrayDeque<Runnable>
            queue = new ArrayDeque<>();

    public AuthInfoCompanion workerRunningState =
            AuthInfoCompanion.IDLE;

    public long workerRunCount = 0L;

    public final DeviceIdFetcher worker =
            new DeviceIdFetcher(this);

    public SequentialExecutor(
            Executor executor
    ) {
        this.executor =
                Preconditions.checkNotNull(executor);
    }

    @Override
    public void execute(Runnable command) {

        Preconditions.checkNotNull(command);

        Runnable wrapped;
        long myCount;

        synchronized (queue) {

            // A worker that is already scheduled or running gets the raw command added, and no
            // second submission is made.
            if (workerRunningState == AuthInfoCompanion.RUNNING
                    || workerRunningState == AuthInfoCompanion.QUEUED) {

                queue.add(command);
                return;
            }

            // Captured so that the promotion to QUEUED below can tell whether another run started
            // in between.
            myCount = workerRunCount;
            wrapped = new ComposerImpl(command, 1);
            queue.add(wrapped);

            workerRunningState = AuthInfoCompanion.QUEUING;
        }

        try {
            executor.execute(worker);

        } catch (RuntimeException | Error t) {

            synchronized (queue) {

                // The task is only withdrawn while the state is still IDLE or QUEUING;
                // removeLastOccurrence returns false once the worker has taken it.
                boolean removed =
                        (workerRunningState == AuthInfoCompanion.IDLE
                                || workerRunningState == AuthInfoCompanion.QUEUING)
                                && queue.removeLastOccurrence(wrapped);

                // A rejection is only swallowed when the task could not be taken back out of the queue.
                if (!(t instanceof RejectedExecutionException) || removed) {
                    throw t;
                }
                return;
            }
        }

        if (workerRunningState == AuthInfoCompanion.QUEUING) {
            synchronized (queue) {
                if (workerRunCount == myCount
                        && workerRunningState == AuthInfoCompanion.QUEUING) {
                    workerRunningState = AuthInfoCompanion.QUEUED;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "SequentialExecutor@"
                + System.identityHashCode(this)
                + "{" + executor + "}";
    }
}
