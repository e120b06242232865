package app.network.io;

import io.ktor.client.HttpClient;

/**
 * Adds nothing to io.ktor.client.call.HttpClientCall; ByteChannelCall returns it from b().
 */
public final class CallRequest extends io.ktor.client.call.HttpClientCall {
    public CallRequest(HttpClient builder) {
        super(builder);
    }
}
