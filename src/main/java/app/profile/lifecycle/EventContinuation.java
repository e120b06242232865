/*
 * Continuation for DiscountAction.process that keeps the resumed result and label between
 * suspensions. invokeSuspend flags resumption in label and calls process again with itself.
 */
package app.profile.lifecycle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DiscountAction action;

    public EventContinuation(DiscountAction discountAction, Continuation continuation) {
        super(continuation);
        this.action = discountAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.action.process(null, this);
    }
}
