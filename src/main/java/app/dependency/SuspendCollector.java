/*
 * Stores the locals and resume point of a suspended collect call, so one object can carry them
 * across suspensions.
 */
package app.dependency;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.Map;

// Continuation state of LocationReceiver.collect.
public final class SuspendCollector extends ContinuationImpl {
    public Map map;
    public Iterator iterator;
    public ReportTarget target;
    public Mutex mutex;
    public Map secondMap;
    public Object value;
    public Object result;
    public int label;
    public final LocationReceiver receiver;

    public SuspendCollector(LocationReceiver locationReceiver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.receiver = locationReceiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its lower bits as they were, then re-enters
        // collect with this same object, whose fields hold the saved maps, iterator, target and
        // mutex.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.collect(this);
    }
}
