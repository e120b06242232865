/*
 * Continuation for CheckoutViewModel.loadOrderOptions that keeps a PaymentCheckoutContentPayload
 * across suspension. On resume it stores the result in value, sets label's top bit and calls
 * loadOrderOptions again with itself.
 */
package app.auth.flow;

import app.payment4.PaymentCheckoutContentPayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {

    public final CheckoutViewModel owner;
    public PaymentCheckoutContentPayload config;
    public Object value;
    public int label;

    public ServiceContinuation(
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
        return CheckoutViewModel.loadOrderOptions(owner, this);
    }
}
