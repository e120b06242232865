/*
 * Continuation object for CacheStore.flush holding only origin and label.
 */
package app.sentry;

import app.storage.CacheStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushCoroutine extends ContinuationImpl {
    public Object origin;
    public int label;
    public final CacheStore this$0;

    public FlushCoroutine(CacheStore eventIndex, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = eventIndex;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, keeping its lower bits, then flush gets two nulls and this
        // continuation.
        this.label |= 0x80000000;
        return this.this$0.flush(null, null, this);
    }
}
