/*
 * Continuation for a B_2 owner. It stores the delivered result, sets the sign bit of state, and
 * re-enters owner.q with itself.
 */
package app.screen2;

import Q0.B_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final B_2 owner;

    public RefreshContinuation(B_2 descriptorBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = descriptorBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        return this.owner.q(this);
    }
}
