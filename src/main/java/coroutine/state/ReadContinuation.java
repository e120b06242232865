/*
 * Continuation for Xl.d_2.n. On resume it saves the result, sets the sign bit of label and calls n
 * again with itself.
 */
package coroutine.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Xl.d_2 owner;

    public ReadContinuation(Xl.d_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.n(this);
    }
}
