package app.profile.lifecycle;

/**
 * Continuation that resumes changeBinding of the use case.
 */
public final class ProcessContinuation extends gl.c_2 {
    public Object result;
    public int label;
    public final SbpBindingChangeUseCase useCase;

    public ProcessContinuation(SbpBindingChangeUseCase sbpBindingChangeUseCase, gl.c_2 continuation) {
        this.useCase = sbpBindingChangeUseCase;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.changeBinding(null, this);
    }
}
