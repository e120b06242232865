/*
 * Continuation for SbpBindingChangeUseCase.changeBinding that keeps the resumed result and label.
 * invokeSuspend marks resumption and calls changeBinding again with itself.
 */
package app.profile.lifecycle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SbpBindingChangeUseCase useCase;

    public ProcessContinuation(SbpBindingChangeUseCase sbpBindingChangeUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = sbpBindingChangeUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.changeBinding(null, this);
    }
}
