/*
 * Resume point for ResultScreenPresenter.load. It stores the result, sets the sign bit of label,
 * and calls load again with null and itself.
 */
package app.orders;

import app.result.ResultScreenPresenter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public final ResultScreenPresenter owner;
    public int label;

    public OwnerContinuation(ResultScreenPresenter resultScreenPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = resultScreenPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes 0x80000002, which keeps the step bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
