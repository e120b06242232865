/*
 * Resume state for FlowCollectorHandler.emit. invokeSuspend saves the result, sets the top bit of
 * label, and calls emit again with a null value and this object, so emit can read what was saved.
 */
package app.payment2;

import app.flow.FlowCollectorHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation4 extends ContinuationImpl {
    public Object result;
    public final FlowCollectorHandler this$0;
    public int label;

    public StateContinuation4(FlowCollectorHandler flowCollectorHandler, Continuation continuation2) {
        super(continuation2);
        this.this$0 = flowCollectorHandler;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
