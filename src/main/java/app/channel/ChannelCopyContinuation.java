/*
 * Resumption frame for WelvoRix.copyChannel. On resume, invokeSuspend stores the resumed value,
 * flags the state's sign bit and re-enters copyChannel, passing only this frame as the context to
 * continue from.
 */
package app.channel;

import io.ktor.utils.io.ByteReadChannel;

import bodytype.BodyType;

import kotlin.coroutines.Continuation;

import app.ui.util3.WelvoRix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of WelvoRix.copyChannel, keeping the channel and body type
 * across suspensions.
 */
public final class ChannelCopyContinuation extends ContinuationImpl {
    public ByteReadChannel channel;
    public Object result;
    public BodyType source;
    /**
     * The high bit is set on every resume; the lower bits track the suspension point.
     */
    public int continuationState;

    public ChannelCopyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return WelvoRix.copyChannel(null, null, null, null, this);
    }
}
