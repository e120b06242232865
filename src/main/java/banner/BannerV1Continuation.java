/*
 * Holds resume data for BannerRequestLambda.fetchBanner. Resuming stores the result, sets the sign
 * bit of stateBits and calls fetchBanner again with null and itself.
 */
package banner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Package-private, so only code in this package can create it.
 */
final class BannerFetchContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final BannerRequestLambda request;

    public BannerFetchContinuation(BannerRequestLambda bannerRequestLambda, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.request = bannerRequestLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.request.fetchBanner(null, this);
    }
}
