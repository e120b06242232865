/*
 * Continuation object for ResolveService.fetchMeta, with a name slot beside the result and label
 * fields.
 */
package app.sentry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCoroutineA extends ContinuationImpl {
    public String name;
    public Object origin;
    public int label;
    public final ResolveService this$0;

    public FetchCoroutineA(ResolveService resolveService, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = resolveService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 and keeps the lower label bits, then fetchMeta is re-entered with nulls and
        // this.
        this.label |= 0x80000000;
        return this.this$0.fetchMeta(null, null, this);
    }
}
