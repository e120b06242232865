/*
 * Continuation object for ResolveService.load, holding name, ComposeUtils and item-list slots
 * besides origin and label.
 */
package app.sentry;

import app.product.util.ComposeUtils;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCoroutineC extends ContinuationImpl {
    public String name;
    public ComposeUtils utils;
    public List items;
    public Object origin;
    public int label;
    public final ResolveService this$0;

    public FetchCoroutineC(ResolveService resolveService, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = resolveService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, keeping its lower bits, then re-enters load with three nulls and
        // this continuation.
        this.label |= 0x80000000;
        return this.this$0.load(null, null, null, this);
    }
}
