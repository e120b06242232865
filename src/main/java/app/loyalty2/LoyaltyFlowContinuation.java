/*
 * Continuation for FlowCollectorHandler.h. On resume it saves the result, sets the sign bit of
 * label and calls h again with null and itself.
 */
package app.loyalty2;

import app.flow.FlowCollectorHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoyaltyFlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorHandler flow;

    public LoyaltyFlowContinuation(FlowCollectorHandler flow, Continuation $completion) {
        super($completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.h(null, this);
    }
}
