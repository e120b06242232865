/*
 * A WebView client that only lets the page load from hosts listed in HostHashUtils.allowedHosts,
 * and reports load failures through the bridge's log and the session callbacks of the owning
 * LocationReceiver. When a page finishes loading, it marks the bridge as finished and injects a
 * script that connects the page's messaging to the Android side. Each handler reaches the session
 * through holder.bridge.owner, so that owner must be a LocationReceiver. If holder is null,
 * nothing is logged or reported and the default WebViewClient behaviour still applies.
 */
package app.device.probe;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Locale;

import composite.descriptors.CallbackHolder;
import app.profile.ui.WebBridge;

public final class GuardWebViewClient extends WebViewClient {

    /**
     * May be null; every method checks it before use, so the client keeps working without any
     * reporting until a holder is set.
     */
    public BridgeHolder holder;

    public final void log(String message) {
        if (holder != null) {
            holder.bridge.log(message);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        log("onPageFinished: " + url);
        if (holder != null) {
            WebBridge bri = holder.bridge;
            // The flag is set before the script is injected, so anything reading pageFinished
            // already sees the page as ready.
            bri.pageFinished = true;
            // The script binds the page's android.callback to its object and passes
            // setCommunication a function that sends each message as a JSON string; the result of
            // the script goes to ScriptResultCallback mode 2, which only logs it.
            bri.evaluateScript("{let cc = android.callback.bind(android); setCommunication(function(a){cc(JSON.stringify(a));});}",
                    new ScriptResultCallback(holder.bridge, 2));
        }
    }

    @Override
    public final void onReceivedError(WebView v, int e, String m, String u) {
        log("onReceivedError: " + u + " errorCode: " + e + " description: " + m);

        if (holder != null) {
            // The cast assumes the bridge owner is a LocationReceiver; any other owner type raises
            // ClassCastException here and in the other handlers.
            LocationReceiver srv = (LocationReceiver) holder.bridge.owner;
            CallbackHolder cb = srv.session.callbacks;
            if (cb != null) {
                cb.logError("onReceivedError: " + u + " errorCode: " + e + " description: " + m);
            }
        }
        super.onReceivedError(v, e, m, u);
    }

    @Override
    public final void onReceivedHttpError(WebView v, WebResourceRequest rq, WebResourceResponse re) {
        log("onReceivedHttpError " + rq.getUrl());
        if (holder != null) {
            LocationReceiver srv = (LocationReceiver) holder.bridge.owner;
            CallbackHolder cb = srv.session.callbacks;
            if (cb != null) {
                cb.logError("Error code: " + re.getStatusCode() + " ReasonPhrase: " + re.getReasonPhrase());
            }
        }
        super.onReceivedHttpError(v, rq, re);
    }

    @Override
    public final void onReceivedSslError(WebView v, SslErrorHandler hand, SslError err) {
        log("onReceivedSslError toString: " + err.toString());

        if (holder != null) {
            LocationReceiver srv = (LocationReceiver) holder.bridge.owner;
            CallbackHolder cb = srv.session.callbacks;
            if (cb != null) {
                cb.logError(err.toString());
            }
        }
        super.onReceivedSslError(v, hand, err);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView v, WebResourceRequest re) {
        log("ShouldInterceptRequest WebResourceRequest:  " + re.getUrl().toString());
        String ho = re.getUrl().getHost();
        // Only the host part is compared, so the scheme, port and path do not matter. A null host,
        // as with URLs that have no authority, never matches and is blocked.
        for (String allowed : (List<String>) HostHashUtils.allowedHosts) {
            if (matchesHost(ho, allowed)) {
                // The default implementation returns null, which lets the WebView load the
                // resource normally.
                return super.shouldInterceptRequest(v, re);
            }
        }

        // A blocked request is reported twice: the full URL goes to sendMessage and only the host
        // goes to logError.
        if (holder != null) {
            String errorMessage = re.getUrl().toString();
            LocationReceiver srv = (LocationReceiver) holder.bridge.owner;
            CallbackHolder cb = srv.session.callbacks;
            if (cb != null) {
                cb.sendMessage("Domain incorrect: " + errorMessage);
            }
        }

        String errorMessage = "incorrect domain: " + ho;
        if (holder != null) {
            LocationReceiver srv = (LocationReceiver) holder.bridge.owner;
            CallbackHolder cb = srv.session.callbacks;
            if (cb != null) {
                cb.logError(errorMessage);
            }
        }

        // Returning a response instead of null stops the WebView from reaching the network; the
        // page receives a 404 with an empty body.
        ByteArrayInputStream stream = new ByteArrayInputStream("".getBytes());
        return new WebResourceResponse("text/html", "UTF-8", 404, "Error", null, stream);
    }

    /**
     * Returns false for a null host, or for a null or empty allow-list entry.
     */
    private static boolean matchesHost(String host, String allowed) {
        if (host == null || allowed == null || allowed.isEmpty()) {
            return false;
        }
        // Locale.ROOT keeps the case folding the same on every device locale, so a locale such as
        // Turkish cannot change how "I" is lowered.
        String h = host.toLowerCase(Locale.ROOT);
        String a = allowed.toLowerCase(Locale.ROOT);
        // An entry with a leading dot matches subdomains only. ".d.rc-io.example" matches
        // "x.d.rc-io.example" but not "d.rc-io.example" itself.
        if (a.startsWith(".")) {
            return h.endsWith(a);
        }
        // A plain entry matches itself and its subdomains. "rc-io.example" matches
        // "a.rc-io.example" but not "xrc-io.example", because the dot must come right before it.
        return h.equals(a) || h.endsWith("." + a);
    }

    /**
     * This request-based overload reports the same information as the older overload above, but
     * takes the code and description from the WebResourceError.
     */
    @Override
    public final void onReceivedError(WebView v, WebResourceRequest re, WebResourceError err) {
        log("Error code: " + err.getErrorCode() + " description: " + err.getDescription());

        if (holder != null) {
            LocationReceiver srv = (LocationReceiver) holder.bridge.owner;
            CallbackHolder cb = srv.session.callbacks;
            if (cb != null) {
                cb.logError("Error code: " + err.getErrorCode() + " description: " + err.getDescription());
            }
        }
        super.onReceivedError(v, re, err);
    }
}
