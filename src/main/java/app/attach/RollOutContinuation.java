/*
 * Holds a resume frame that stores the result and re-enters
 * SpecialAlfaCancelInteractor.checkRollOut with itself as continuation.
 */
package app.attach;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RollOutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SpecialAlfaCancelInteractor interactor;

    public RollOutContinuation(SpecialAlfaCancelInteractor interactor, ContinuationImpl continuation) {
        super(continuation);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so checkRollOut picks up this frame.
        this.label |= Integer.MIN_VALUE;
        return this.interactor.checkRollOut(this);
    }
}
