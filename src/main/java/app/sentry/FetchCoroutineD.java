/*
 * Continuation object for ResolveService.flush, with name and item-list slots beside origin and
 * label.
 */
package app.sentry;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCoroutineD extends ContinuationImpl {
    public String name;
    public List items;
    public Object origin;
    public int label;
    public final ResolveService this$0;

    public FetchCoroutineD(ResolveService resolveService, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = resolveService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, lower bits kept, then flush runs with two nulls and this.
        this.label |= 0x80000000;
        return this.this$0.flush(null, null, this);
    }
}
