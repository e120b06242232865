/*
 * Saved state for a suspended OrderLoadUseCase.fetchClientData call, including a boolean slot,
 * re-entering that method each time the coroutine resumes.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchClientDataContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final OrderLoadUseCase owner;

    public FetchClientDataContinuation(OrderLoadUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Called with false and this object; the flagged label tells fetchClientData to continue
        // rather than begin.
        return owner.fetchClientData(false, this);
    }
}
