/*
 * HttpResponse that swaps two parts of an existing response: b() returns the given CallRequest and
 * c() returns the given ByteChannel as the body channel. Headers, both GMTDate values, the status
 * code and the protocol version are read from the delegate on every call. The coroutine context is
 * copied from the delegate once.
 */
package app.network.io;

import kotlin.coroutines.CoroutineContext;
import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteReadChannel;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;

public final class ByteChannelCall extends io.ktor.client.statement.HttpResponse {

    public final CallRequest request;
    public final ByteChannel channel;
    public final CoroutineContext context;
    public final io.ktor.client.statement.HttpResponse delegate;

    public ByteChannelCall(CallRequest request, ByteChannel channel, io.ktor.client.statement.HttpResponse delegate) {
        this.request = request;
        this.channel = channel;
        this.delegate = delegate;
        // Read once here; getCoroutineContext always returns this stored value rather than asking
        // the delegate again.
        this.context = delegate.getCoroutineContext();
    }

    @Override
    public final io.ktor.http.Headers a() {
        return delegate.a();
    }

    @Override
    public final io.ktor.client.call.HttpClientCall b() {
        return request;
    }

    @Override
    public final ByteReadChannel c() {
        return channel;
    }

    @Override
    public final io.ktor.util.date.GMTDate d() {
        return delegate.d();
    }

    @Override
    public final io.ktor.util.date.GMTDate e() {
        return delegate.e();
    }

    @Override
    public final HttpStatusCode f() {
        return delegate.f();
    }

    @Override
    public final HttpProtocolVersion g() {
        return delegate.g();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }
}
