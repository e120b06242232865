/*
 * Continuation object for CacheStore.put, with name, key set, Client and string value slots beside
 * origin and label.
 */
package app.sentry;

import app.payment.Client;
import app.storage.CacheStore;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreCoroutine extends ContinuationImpl {
    public String name;
    public Set keys;
    public Client client;
    public String value;
    public Object origin;
    public int label;
    public final CacheStore this$0;

    public StoreCoroutine(CacheStore eventIndex, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = eventIndex;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, lower bits kept, then put gets three nulls and this continuation.
        this.label |= 0x80000000;
        return this.this$0.put(null, null, null, this);
    }
}
