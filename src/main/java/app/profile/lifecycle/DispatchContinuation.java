/*
 * Continuation that keeps LocationReceiver.onReceive's state across a suspension, with cache
 * holding a Duration. invokeSuspend stores the result, marks resumption in label and calls
 * onReceive with itself.
 */
package app.profile.lifecycle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public kotlin.time.Duration cache;
    public Object result;
    public int label;
    public final LocationReceiver receiver;

    public DispatchContinuation(LocationReceiver locationReceiver, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = locationReceiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.onReceive(null, this);
    }
}
