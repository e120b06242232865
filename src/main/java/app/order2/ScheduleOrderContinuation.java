/*
 * Suspension state for OrderSubmissionAction.scheduleOrder, which takes four arguments; resuming
 * stores the incoming value, flags label and re-enters scheduleOrder with this continuation.
 */
package app.order2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleOrderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderSubmissionAction owner;

    public ScheduleOrderContinuation(OrderSubmissionAction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = owner.scheduleOrder(null, null, null, null, this);
        // scheduleOrder hands back the inner value of a Result, so it is re-boxed unless the
        // method suspended again.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Result(obj2);
    }
}
