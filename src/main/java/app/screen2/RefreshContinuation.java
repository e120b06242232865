package app.screen2;

import Q0.B_2;

import gl.c_2;

/**
 * Continuation state for the suspended call owner.q.
 */
public final class RefreshContinuation extends c_2 {

    public Object result;
    public int state;
    public final B_2 owner;

    public RefreshContinuation(B_2 descriptorBase, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = descriptorBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume for owner.q.
        this.state |= Integer.MIN_VALUE;

        return this.owner.q(this);
    }
}
