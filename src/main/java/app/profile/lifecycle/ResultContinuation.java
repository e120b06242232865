/*
 * Continuation for SbpPaymentConfirmUseCase.confirmPayment that keeps the resumed result and
 * label. invokeSuspend marks resumption and calls confirmPayment again with itself.
 */
package app.profile.lifecycle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SbpPaymentConfirmUseCase useCase;

    public ResultContinuation(SbpPaymentConfirmUseCase sbpPaymentConfirmUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = sbpPaymentConfirmUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.confirmPayment(null, this);
    }
}
