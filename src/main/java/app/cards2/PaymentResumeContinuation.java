/*
 * Holds the suspended position of FlowStage.transform. invokeSuspend stores the resumed value in
 * result and sets the top bit of label with Integer.MIN_VALUE. It then calls transform again,
 * passing null and this object.
 */
package app.cards2;

import app.startup.FlowStage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage this$0;

    public PaymentResumeContinuation(FlowStage stage, Continuation continuation) {
        super(continuation);
        this.this$0 = stage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objTransform = this.this$0.transform(null, this);
        return objTransform;
    }
}
