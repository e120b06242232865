/*
 * Holds the suspended state of SuspendStateMachine.h and resumes it by calling h again with this
 * frame as its continuation.
 */
package app.result3;

import app.payment2.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public Object result;
    public final SuspendStateMachine service;
    public int labelBits;

    public ServiceContinuation(SuspendStateMachine service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call to h as a resumption of this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return service.h(null, this);
    }
}
