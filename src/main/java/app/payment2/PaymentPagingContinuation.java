/*
 * Resumption state for the owner's h method. invokeSuspend stores the result, sets the sign bit of
 * label and calls h again with null and this object.
 */
package app.payment2;

import G0.F_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentPagingContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final F_2 owner;

    public PaymentPagingContinuation(F_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.h(null, this);
    }
}
