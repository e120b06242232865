/*
 * Resume state for Refresher.showMessage. On resume it stores the delivered value, sets the top
 * bit of label and calls showMessage with null and itself.
 */
package app.refresh;

import app.refresh.source.Refresher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    /**
     * Declared but not written in this class.
     */
    public String L$0;
    public Object result;
    public int label;

    public final Refresher refresher;

    public RefreshContinuation(final Refresher refresher, final ContinuationImpl $completion) {
        super($completion);
        this.refresher = refresher;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.refresher.showMessage(null, this);
    }
}
