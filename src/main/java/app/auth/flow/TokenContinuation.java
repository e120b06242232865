/*
 * Continuation for CheckoutViewModel.processOrderState that keeps a CacheEntry across suspension;
 * on resume it stores the result in value, sets label's top bit and calls processOrderState again.
 */
package app.auth.flow;

import app.payment.CacheEntry;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {

    public Object value;
    public int label;
    public final CheckoutViewModel owner;
    public CacheEntry result;

    public TokenContinuation(
            CheckoutViewModel owner,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.value = result;
        this.label |= Integer.MIN_VALUE;

        // Both other arguments are null, so the resumed call relies on this continuation's fields
        // alone.
        return CheckoutViewModel.processOrderState(
                owner,
                null,
                null,
                this
        );
    }
}
