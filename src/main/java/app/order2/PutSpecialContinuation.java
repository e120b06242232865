/*
 * Saved state of a suspended PutSpecialUseCase.execute call; resuming records the value and calls
 * execute again with this object.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PutSpecialContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PutSpecialUseCase owner;

    public PutSpecialContinuation(PutSpecialUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returned as is, so a fresh suspension marker propagates to the resumer.
        return owner.execute(null, this);
    }
}
