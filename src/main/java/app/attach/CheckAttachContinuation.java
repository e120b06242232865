/*
 * Holds a resume frame that stores the result and re-enters
 * SpecialAlfaCancelInteractor.cancelDiscount with a null first argument and itself as
 * continuation.
 */
package app.attach;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckAttachContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SpecialAlfaCancelInteractor interactor;

    public CheckAttachContinuation(SpecialAlfaCancelInteractor interactor, ContinuationImpl continuation) {
        super(continuation);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so cancelDiscount continues from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.interactor.cancelDiscount(null, this);
    }
}
