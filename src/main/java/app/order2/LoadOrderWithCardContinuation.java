/*
 * Saved state for a suspended OrderLoadUseCase.loadOrderWithCard call; besides result and label it
 * keeps a DiscountResolver, an OrderDetails and a ClientInfo so those values outlive each
 * suspension.
 */
package app.order2;

import app.loyalty.ClientInfo;
import app.loyalty.OrderDetails;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOrderWithCardContinuation extends ContinuationImpl {
    public DiscountResolver query;
    public OrderDetails request;
    public ClientInfo response;
    public Object result;
    public int label;
    public final OrderLoadUseCase owner;

    public LoadOrderWithCardContinuation(OrderLoadUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters loadOrderWithCard, which can continue from label using the three
        // fields above.
        return owner.loadOrderWithCard(null, this);
    }
}
