/*
 * Resume state for TaggedHolder.fetchBannerForScreen. On resume it records the delivered value,
 * flags label, and calls fetchBannerForScreen again with null and itself.
 */
package app.banner;

import holders.TaggedHolder;

import app.loyalty.AppScreenData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConfigContinuation extends ContinuationImpl {

    /**
     * L$0 and L$1 are only declared here; nothing in this class writes or reads them.
     */
    public String L$0;
    public AppScreenData L$1;
    public Object result;
    public int label;

    public final TaggedHolder repository;

    public FetchConfigContinuation(final TaggedHolder repository, final ContinuationImpl $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchBannerForScreen(null, this);
    }
}
