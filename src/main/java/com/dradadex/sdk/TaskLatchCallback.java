/*
 * Counts down a latch when a Play services task is cancelled, or when it is used as a
 * continuation, releasing a waiting thread. As a continuation it ignores the task's result and
 * returns null.
 */
package com.dradadex.sdk;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class TaskLatchCallback implements OnCanceledListener, Continuation {
    public final CountDownLatch latch;

    public TaskLatchCallback(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        this.latch.countDown();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        this.latch.countDown();
        return null;
    }
}
