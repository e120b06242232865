/*
 * Suspend lambda that reports whether there is something to read. It returns true if the value it
 * was created with is non-null, and otherwise the result of n() on the channel.
 */
package app.channel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.ktor.utils.io.ByteBufferChannel;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;


public final class ChannelHasDataSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ByteReadChannel channel;
    public Object pendingValue;

    public ChannelHasDataSuspend(ByteReadChannel qVar, Continuation continuation) {
        super(2, continuation);
        this.channel = qVar;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelHasDataSuspend suspend = new ChannelHasDataSuspend(channel, continuation);
        // The first argument to invoke becomes pendingValue, so each invocation checks its own
        // value.
        suspend.pendingValue = obj;
        return suspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelHasDataSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // This short-circuits, so n() runs only when pendingValue is null. The cast throws
        // ClassCastException if the channel is not a ByteBufferChannel.
        return pendingValue != null || ((ByteBufferChannel) channel).n();
    }
}
