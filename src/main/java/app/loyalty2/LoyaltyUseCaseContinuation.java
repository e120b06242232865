/*
 * Continuation for SuspendStateMachine.h. When resumed it keeps the result, sets the sign bit of
 * label and calls h again, passing null and itself.
 */
package app.loyalty2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.payment2.SuspendStateMachine;

public final class LoyaltyUseCaseContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final SuspendStateMachine useCase;

    public LoyaltyUseCaseContinuation(SuspendStateMachine useCase, Continuation $completion) {
        super($completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.h(null, this);
    }
}
