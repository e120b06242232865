package app.dispatch;

import java.util.concurrent.ThreadFactory;

/**
 * Makes daemon threads of the given priority for the SDK's background executors.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "DradadexWorker");
        thread.setDaemon(true);
        thread.setPriority(priority);
        return thread;
    }
}
