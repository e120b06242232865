/*
 * Suspension frame for ContentConvertStage.emit that keeps the downstream collector and resumed
 * value, and resumes by re-entering emit with itself.
 */
package app.channel;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelReadContinuation extends ContinuationImpl {
    /**
     * Kept across suspensions so emit can keep forwarding to the same collector.
     */
    public FlowCollector channelReader;
    public final ContentConvertStage owner;
    public int continuationState;
    public Object result;

    public ChannelReadContinuation(ContentConvertStage owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        continuationState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
