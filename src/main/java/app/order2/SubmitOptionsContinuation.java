/*
 * Resumable state of OrderSubmissionAction.submitOptions, a five-argument method; when resumed it
 * saves the value, marks label and re-enters submitOptions with itself.
 */
package app.order2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitOptionsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderSubmissionAction owner;

    public SubmitOptionsContinuation(OrderSubmissionAction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = owner.submitOptions(null, null, null, null, null, this);
        // Example: a normal payload p becomes new Result(p); the suspension marker is returned
        // without wrapping.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Result(obj2);
    }
}
