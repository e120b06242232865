/*
 * Continuation for Xl.d_2.a0. On resume it stores the result, sets the sign bit of label and calls
 * a0 again with itself.
 */
package coroutine.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Xl.d_2 owner;

    public WriteContinuation(Xl.d_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a0(this);
    }
}
