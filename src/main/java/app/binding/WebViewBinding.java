/*
 * Binds a ConstraintLayout holding a WebView; the ConstraintLayout is the root and the WebView is
 * exposed so callers can load content into it.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final WebView web;

    public WebViewBinding(ConstraintLayout root, WebView web) {
        this.root = root;
        this.web = web;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
