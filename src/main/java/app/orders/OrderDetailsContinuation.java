/*
 * Resume point for OrderInfoCoroutine.loadAttachCardUrl. It stores the result, sets the sign bit
 * of label, and calls the method again with 0 and itself.
 */
package app.orders;

import app.orderdetails.OrderInfoCoroutine;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderDetailsContinuation extends ContinuationImpl {
    /**
     * Int slot kept for the owner; nothing in this class reads it.
     */
    public int I$0;
    public Object result;
    public final OrderInfoCoroutine owner;
    public int label;

    public OrderDetailsContinuation(OrderInfoCoroutine orderInfoCoroutine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = orderInfoCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAttachCardUrl(0, this);
    }
}
