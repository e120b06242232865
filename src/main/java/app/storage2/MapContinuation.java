/*
 * Continuation object for ProbeTask.probe. On resumption it records the result, sets the top bit
 * of label and calls probe again with false, null, 0L and itself. The changed, entries and
 * timestamp fields are left for probe to use.
 */
package app.storage2;

import app.core.ProbeTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Map;

/**
 * A continuation helper class.
 */
public final class MapContinuation extends ContinuationImpl {

    public int label;
    public boolean changed;
    public Map entries;
    public long timestamp;
    public Object result;
    public final ProbeTask task;

    public MapContinuation(ProbeTask task, ContinuationImpl completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return task.probe(false, null, 0L, this);
    }
}
