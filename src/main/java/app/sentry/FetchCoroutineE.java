/*
 * Continuation object for ResolveService.load with name and ComposeUtils slots; it has no list
 * slot, unlike FetchCoroutineC.
 */
package app.sentry;

import app.product.util.ComposeUtils;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCoroutineE extends ContinuationImpl {
    public String name;
    public ComposeUtils utils;
    public Object origin;
    public int label;
    public final ResolveService this$0;

    public FetchCoroutineE(ResolveService resolveService, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = resolveService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, lower bits kept, then load runs with three nulls and this.
        this.label |= 0x80000000;
        return this.this$0.load(null, null, null, this);
    }
}
