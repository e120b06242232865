/*
 * Resume state for Refresher.showFallbackMessage, which it calls with only itself after it stores
 * the value and flags label.
 */
package app.refresh;

import app.refresh.source.Refresher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final Refresher refresher;

    public SyncContinuation(final Refresher refresher, final ContinuationImpl $completion) {
        super($completion);
        this.refresher = refresher;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // For example, label 1 becomes 0x80000001 while the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.refresher.showFallbackMessage(this);
    }
}
