/*
 * No-argument action for AddCardFragment whose behaviour depends on $module. With 0 it steps the
 * fragment's WebView back one page, doing nothing when there is no WebView. Any other value pops
 * back to the parent fragment.
 */
package app.cards;

import android.webkit.WebView;

import app.ui.util.FragmentUtilsKt;

import kotlin.Unit;

import com.valvotra.bnpl.presentation.module.cards.AddCardFragment;

import kotlin.jvm.functions.Function0;

public final class WebViewBackAction implements Function0 {
    public final int $module;
    public final AddCardFragment fragment;

    public WebViewBackAction(AddCardFragment addCardFragment, int i) {
        this.$module = i;
        this.fragment = addCardFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.$module) {
            case 0:
                WebView webView = this.fragment.getWebView();
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            default:
                FragmentUtilsKt.popToParentFragment(this.fragment);
                return Unit.INSTANCE;
        }
    }
}
