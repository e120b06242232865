/*
 * Continuation for SmsAuthUseCase.fetchLoyaltyUpdateTime. On resume it stores the result, sets the
 * sign bit of label and calls that method again with null and itself.
 */
package app.loyalty2;

import app.login.SmsAuthUseCase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoyaltyRepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final SmsAuthUseCase repository;

    public LoyaltyRepositoryContinuation(SmsAuthUseCase repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchLoyaltyUpdateTime(null, this);
    }
}
