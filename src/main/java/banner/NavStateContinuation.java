/*
 * Holds resume data for FlowStage.transform. When resumed it saves the result, sets the sign bit
 * of stateBits and calls transform again with null and itself.
 */
package banner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.startup.FlowStage;

public final class NavStateContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final FlowStage stage;

    public NavStateContinuation(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.stage = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Lower bits are untouched; for example 5 becomes 0x80000005.
        this.stateBits |= Integer.MIN_VALUE;
        return this.stage.transform(null, this);
    }
}
