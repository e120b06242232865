/*
 * Supplies, on each invoke, a value derived from the headers of one HttpRequest, picked by the id
 * fixed at construction. Id 0 returns nq.c_2.w applied to the headers, and any other id returns
 * the parsed Content-Type. Parsing is lenient: if the header is missing, or MediaType.get rejects
 * it, the result is null and no exception is thrown.
 */
package app.request;

import okhttp3.MediaType;
import kotlin.jvm.functions.Function0;

public final class ResponseContentSupplier implements Function0 {
    public final int id;
    public final HttpRequest source;

    @Override
    public final Object invoke() {
        HttpRequest src = this.source;
        switch (id) {
            case 0:
                nq.d_2 companion = nq.d_2.n;
                return nq.c_2.w(src.headers);
            default:
                String contentType = src.headers.header("Content-Type");
                MediaType result = null;
                if (contentType != null) {
                    try {
                        result = MediaType.get(contentType);
                    } catch (IllegalArgumentException ignored) {
                        result = null;
                    }
                }
                return result;
        }
    }

    public ResponseContentSupplier(HttpRequest httpRequest, int i) {
        this.id = i;
        this.source = httpRequest;
    }
}
