package app.network.io;

import kotlin.coroutines.CoroutineContext;
import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteReadChannel;
import Jk.w_2;
import Jk.x;

/**
 * Substitutes its own request and body channel. Every other accessor forwards to delegate.
 */
public final class ByteChannelCall extends Gk.c_2 {

    public final CallRequest request;
    public final ByteChannel channel;
    public final CoroutineContext context;
    public final Gk.c_2 delegate;

    public ByteChannelCall(CallRequest request, ByteChannel channel, Gk.c_2 delegate) {
        this.request = request;
        this.channel = channel;
        this.delegate = delegate;
        // Read once here. getCoroutineContext returns this reference and does not ask delegate
        // again.
        this.context = delegate.getCoroutineContext();
    }

    @Override
    public final Jk.n a() {
        return delegate.a();
    }

    @Override
    public final wk.c_2 b() {
        return request;
    }

    @Override
    public final ByteReadChannel c() {
        return channel;
    }

    @Override
    public final Qk.b_2 d() {
        return delegate.d();
    }

    @Override
    public final Qk.b_2 e() {
        return delegate.e();
    }

    @Override
    public final x f() {
        return delegate.f();
    }

    @Override
    public final w_2 g() {
        return delegate.g();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }
}
