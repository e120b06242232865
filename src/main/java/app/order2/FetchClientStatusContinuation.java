/*
 * Stores the in-progress state of OrderLoadUseCase.fetchClientStatus, with a boolean slot, and
 * calls back into that method whenever execution resumes.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchClientStatusContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final OrderLoadUseCase owner;

    public FetchClientStatusContinuation(OrderLoadUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // false is passed because the resumed call proceeds from this object's saved label.
        return owner.fetchClientStatus(false, this);
    }
}
