/*
 * Continuation for CheckoutViewModel.checkoutBnpl that carries a String across suspension; on
 * resume it stores the result, sets label's top bit and re-enters checkoutBnpl.
 */
package app.auth.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {

    public Object value;
    public int label;
    public final CheckoutViewModel owner;
    public String text;

    public StringContinuation(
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

        // Every other argument is null, so the resumed call has only this object's fields to work
        // from.
        return owner.checkoutBnpl(
                null,
                null,
                null,
                null,
                this
        );
    }
}
