/*
 * Keeps the LoginState, resumed result and step label of a suspended
 * BankIdAuthUseCase.confirmBankId call between resumptions.
 */
package app.presentation3;

import app.login.BankIdAuthUseCase;
import app.login.LoginState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public LoginState state;
    public Object result;
    public int label;
    public final BankIdAuthUseCase owner;
    public ProcessContinuation(BankIdAuthUseCase loginProcessorTest, ContinuationImpl continuation) {
          super(continuation);
          this.owner = loginProcessorTest;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
          this.result = $result;
          // The sign bit tells confirmBankId it is being resumed with this frame, so it continues
          // from the saved label.
          this.label |= Integer.MIN_VALUE;
          return owner.confirmBankId(null, this);
    }
}
