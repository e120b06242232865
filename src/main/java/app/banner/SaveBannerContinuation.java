/*
 * Resume state for OnboardingStore.saveBanner. invokeSuspend records the resumed value, sets
 * label's top bit and re-enters saveBanner with itself first, then null and false.
 */
package app.banner;

import app.loyalty.ScreenData;

import app.onboarding.OnboardingStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveBannerContinuation extends ContinuationImpl {

    /**
     * L$0 and Z$0 are only declared here; other code sets them.
     */
    public ScreenData L$0;
    public boolean Z$0;
    public Object result;
    public int label;

    public final OnboardingStore repository;

    public SaveBannerContinuation(final OnboardingStore repository, final ContinuationImpl $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveBanner(this, null, false);
    }
}
