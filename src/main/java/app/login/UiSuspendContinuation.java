/*
 * Continuation for BankIdAuthUseCase.requestBankId. When resumed, it saves the result and calls
 * requestBankId again, passing itself.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UiSuspendContinuation extends ContinuationImpl {
    public final BankIdAuthUseCase owner;
    public Object result;
    public int state;

    public UiSuspendContinuation(BankIdAuthUseCase bankIdAuthUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = bankIdAuthUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption rather than a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.requestBankId(null, this);
    }
}
