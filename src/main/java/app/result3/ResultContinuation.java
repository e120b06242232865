/*
 * Holds the suspended state of RedesignResultBuilder.buildResultConfig and resumes it by calling
 * that method again with this frame.
 */
package app.result3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public final RedesignResultBuilder owner;

    public ResultContinuation(RedesignResultBuilder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption rather than a new invocation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.buildResultConfig(null, null, this);
    }
}
