/*
 * Resume state for RateAppChecker.shouldRequestRating. On resume it stores the value, flags label,
 * and calls shouldRequestRating again with null and itself.
 */
package app.banner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefetchContinuation extends ContinuationImpl {

    /**
     * Typed to RatingRequest but never written in this class.
     */
    public RatingRequest L$0;
    public Object result;
    public int label;

    public final RateAppChecker repository;

    public PrefetchContinuation(final RateAppChecker repository, final ContinuationImpl $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.shouldRequestRating(null, this);
    }
}
