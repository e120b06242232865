/*
 * Continuation for FeatureToggleRepository.refresh. When resumed, it stores the incoming value in
 * result, sets the sign bit of label to mark a resumption rather than a fresh call, and calls
 * refresh again with itself.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public final FeatureToggleRepository this$0;
    public int label;

    public DelegatingContinuation(FeatureToggleRepository featureToggleRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = featureToggleRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
