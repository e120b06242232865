/*
 * Continuation that resumes the owner FlowStage's transform after a suspension. It stores the
 * delivered result and sets the sign bit of state, then calls transform with a null value and
 * itself.
 */
package app.screen2;

import app.startup.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final FlowStage owner;

    public PaymentContinuation(FlowStage flowStage, Continuation continuation2) {
        super(continuation2);
        this.owner = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        return this.owner.transform(null, this);
    }
}
