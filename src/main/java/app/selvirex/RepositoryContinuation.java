/*
 * Continuation frame for resuming DiscountAction.onResult. It stores the resume value in result,
 * sets the sign bit of label while keeping its lower bits, and then re-enters onResult with a null
 * first argument.
 */
package app.selvirex;

import app.profile.lifecycle.DiscountAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public int label;
    public final DiscountAction this$0;
    public Object result;

    public RepositoryContinuation(DiscountAction discountAction, Continuation continuation) {
        super(continuation);
        this.this$0 = discountAction;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        DiscountAction discountAction = this.this$0;
        return discountAction.onResult(null, this);
    }
}
