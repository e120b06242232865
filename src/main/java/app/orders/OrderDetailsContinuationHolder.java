/*
 * Resume point for OrdersViewModel.loadScreens, re-entered with the same false flag and itself
 * after each suspension.
 */
package app.orders;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

/**
 * Continuation for loadScreens(false); a finished result is wrapped in Result unless the call
 * suspended.
 */
public final class OrderDetailsContinuationHolder extends ContinuationImpl {
    public Object result;
    public final OrdersViewModel owner;
    public int label;

    public OrderDetailsContinuationHolder(OrdersViewModel ordersViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = ordersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the low bits of label still hold the step.
        this.label |= Integer.MIN_VALUE;
        Object result = this.owner.loadScreens(false, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
