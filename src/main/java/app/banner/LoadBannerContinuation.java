/*
 * Resume state for OnboardingStore.loadBanner. invokeSuspend saves the resumed value, sets label's
 * top bit, and re-enters loadBanner with a null first argument and this frame.
 */
package app.banner;

import app.onboarding.OnboardingStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadBannerContinuation extends ContinuationImpl {

    /**
     * L$0 and L$1 are only declared here, left for other code to set.
     */
    public String L$0;
    public OnboardingStore L$1;
    public Object result;
    public int label;

    public final OnboardingStore repository;

    public LoadBannerContinuation(final OnboardingStore repository, final ContinuationImpl $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadBanner(null, this);
    }
}
