/*
 * Continuation object for ResolveService.resolve, with name, NewOrderInfo and long time slots
 * beside origin and label.
 */
package app.sentry;

import app.payment.NewOrderInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveCoroutineD extends ContinuationImpl {
    public String name;
    public NewOrderInfo orderInfo;
    public long time;
    public Object origin;
    public int label;
    public final ResolveService this$0;

    public ResolveCoroutineD(ResolveService resolveService, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = resolveService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        this.label |= 0x80000000;
        // Sets bit 31 of label, lower bits kept; resolve takes the continuation second, after 0L
        // and before two nulls.
        return this.this$0.resolve(0L, this, null, null);
    }
}
