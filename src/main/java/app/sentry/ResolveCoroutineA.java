/*
 * Continuation object for LookupService.lookup, with name and integer count slots beside origin
 * and label.
 */
package app.sentry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveCoroutineA extends ContinuationImpl {
    public String name;
    public int count;
    public Object origin;
    public int label;
    public final LookupService this$0;

    public ResolveCoroutineA(LookupService lookupService, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = lookupService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, lower bits kept, then lookup gets one null and this.
        this.label |= 0x80000000;
        return this.this$0.lookup(null, this);
    }
}
