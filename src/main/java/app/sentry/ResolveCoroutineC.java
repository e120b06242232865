/*
 * Continuation object for the loader's r method, laid out like ResolveCoroutineB with time, Record
 * and count slots.
 */
package app.sentry;

import app.records.Record;
import io.sentry.internal.debugmeta.c_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveCoroutineC extends ContinuationImpl {
    public long time;
    public Record record;
    public int count;
    public Object origin;
    public int label;
    public final c_2 this$0;

    public ResolveCoroutineC(c_2 loader, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, lower bits kept, then r is called with 0L and this.
        this.label |= 0x80000000;
        return this.this$0.r(0L, this);
    }
}
