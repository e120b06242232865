/*
 * Holds the resumable state of PollingRetryBase.executeWithRetry while it is suspended, so that
 * the owner's retry logic can carry on from this same frame when the coroutine resumes.
 */
package app.polling;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SerialContinuation extends ContinuationImpl {
    public Object payload;
    public long longState;
    public Object result;
    public int labelBits;

    public final PollingRetryBase owner;

    public SerialContinuation(PollingRetryBase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the next executeWithRetry call as a resumption of this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return PollingRetryBase.executeWithRetry(this.owner, null, this);
    }
}
