/*
 * Holds resume state for OnboardingStore.checkFlag. When resumed, it stores the delivered value
 * and re-enters checkFlag with itself as the continuation.
 */
package app.banner;

import app.onboarding.OnboardingStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckFlagContinuation extends ContinuationImpl {

    public OnboardingStore L$0;
    public boolean Z$0;
    public Object result;
    public int label;

    public final OnboardingStore repository;

    public CheckFlagContinuation(final OnboardingStore repository, final ContinuationImpl $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // ORing in the sign bit keeps the low bits of label, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.checkFlag(null, this);
    }
}
