/*
 * Continuation object for a suspending FlowStage.transform call. It saves the resumed result, sets
 * label's top bit, then calls owner.transform(null, this).
 */
package app.discount;

import app.startup.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowStage owner;

    public RetryContinuation(FlowStage owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.transform(null, this);
    }
}
