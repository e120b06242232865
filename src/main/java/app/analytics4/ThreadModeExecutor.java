package app.analytics4;

import java.util.concurrent.Executor;

/**
 * Executor whose threading is fixed at construction by the mode value.
 */
public final class ThreadModeExecutor implements Executor {
    public final int mode;

    public ThreadModeExecutor(int mode) {
        this.mode = mode;
    }

    /** Mode 0 runs the task on the calling thread, any other mode on a new thread. */
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                new Thread(runnable).start();
                return;
        }
    }
}
