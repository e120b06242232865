/*
 * Resume point for FlowCollectorHandler.h. It records the incoming result, flags label, and calls
 * h again with null and itself. The L$ and I$ fields hold a collector, orders content, an entry
 * and an int across suspensions, and this class only stores them.
 */
package app.orders;

import app.flow.FlowCollectorHandler;
import app.orderdata.OrdersContent;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDetailsContinuation extends ContinuationImpl {
    public Object result;
    public final FlowCollectorHandler owner;
    public int label;
    public FlowCollector L$0;
    public OrdersContent L$1;
    public OrdersEntry L$2;
    public int I$0;

    public LoadDetailsContinuation(FlowCollectorHandler flowCollectorHandler, Continuation continuation) {
        super(continuation);
        this.owner = flowCollectorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so label 1 becomes 0x80000001 and the step index in the low bits
        // is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.h(null, this);
    }
}
