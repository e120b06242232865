package app.profile.lifecycle;

/**
 * Continuation that resumes confirmPayment of the use case.
 */
public final class ResultContinuation extends gl.c_2 {
    public Object result;
    public int label;
    public final SbpPaymentConfirmUseCase useCase;

    public ResultContinuation(SbpPaymentConfirmUseCase sbpPaymentConfirmUseCase, gl.c_2 continuation) {
        this.useCase = sbpPaymentConfirmUseCase;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.confirmPayment(null, this);
    }
}
