/*
 * Immutable pair that keeps a G_2 request together with the HttpRequest it belongs to.
 */
package app.request;

import app.profile.ui.G_2;

public final class RequestPair {
    public final G_2 request;
    public final HttpRequest context;

    public RequestPair(G_2 request, HttpRequest context) {
        this.request = request;
        this.context = context;
    }
}
