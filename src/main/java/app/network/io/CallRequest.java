package app.network.io;

import vk.d_2;

/**
 * Adds nothing to wk.c_2; ByteChannelCall returns it from b().
 */
public final class CallRequest extends wk.c_2 {
    public CallRequest(d_2 builder) {
        super(builder);
    }
}
