/*
 * Continuation frame bound to one RateAppChecker. Each resume records the incoming value, flags
 * label and calls checkRating with two nulls and itself.
 */
package app.banner;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for checkRating whose completed value is wrapped in Result.
 */
public final class LoadResultContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final RateAppChecker checker;

    public LoadResultContinuation(final RateAppChecker checker, final ContinuationImpl $completion) {
        super($completion);
        this.checker = checker;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Setting bit 31 leaves the step bits intact, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED is compared by identity, so only that exact marker object skips the
        // wrap.
        final Object shouldRequestRating = this.checker.checkRating(null, null, this);
        // Wrap the value unless the call suspended.
        return (shouldRequestRating == CoroutineSingletons.COROUTINE_SUSPENDED) ? shouldRequestRating : new Result(shouldRequestRating);
    }
}
