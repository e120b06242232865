/*
 * Exposes one script-callable method to a web page; each call logs the received style and emits
 * Unit through the landing fragment's view model events.
 */
package app.loyalty2;

import android.webkit.JavascriptInterface;

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebLandingFragment;

import kotlin.Unit;

import timber.log.Timber;

public final class AlfaBannerBridge {

    public final LoyaltyWebLandingFragment fragment;

    public AlfaBannerBridge(LoyaltyWebLandingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called from page script on a WebView background thread; the style value is only logged and
     * does not change what is emitted.
     */
    @JavascriptInterface
    public final void clickByAlfaBanner(String style) {
        timber.log.Timber.Forest log = Timber.Forest;
        log.tag("ValvotraWebClient");
        StringBuilder message = new StringBuilder();
        message.append("intercept js event style=");
        message.append(style);
        log.d(message.toString());
        this.fragment.viewModelDelegate.getValue().getEvents().tryEmit(Unit.INSTANCE);
    }
}
