/*
 * Continuation object for ResolveService.save, with a name slot and a CacheEntry slot beside
 * origin and label.
 */
package app.sentry;

import app.payment.CacheEntry;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCoroutineF extends ContinuationImpl {
    public String name;
    public CacheEntry entry;
    public Object origin;
    public int label;
    public final ResolveService this$0;

    public FetchCoroutineF(ResolveService resolveService, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = resolveService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, lower bits kept, before save gets three nulls and this.
        this.label |= 0x80000000;
        return this.this$0.save(null, null, null, this);
    }
}
