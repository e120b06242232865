/*
 * Continuation object for TaggedHolder.loadEntries, with slots for a ClientInfo, a NewOrderInfo
 * and a list of items.
 */
package app.sentry;

import app.payment.ClientInfo;
import app.payment.NewOrderInfo;
import holders.TaggedHolder;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCoroutineB extends ContinuationImpl {
    public ClientInfo clientInfo;
    public NewOrderInfo orderInfo;
    public List items;
    public Object origin;
    public int label;
    public final TaggedHolder this$0;

    public FetchCoroutineB(TaggedHolder tagWriter, ContinuationImpl cVar) {
        super(cVar);
        this.this$0 = tagWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.origin = obj;
        // Sets bit 31 of label, keeping its lower bits, before loadEntries is called with two
        // nulls and this.
        this.label |= 0x80000000;
        return this.this$0.loadEntries(null, null, this);
    }
}
