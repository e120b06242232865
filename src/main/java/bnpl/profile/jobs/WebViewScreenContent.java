/*
 * A composable content lambda that renders the web view screen. Each call forwards the captured
 * modifier, WebView, partner URL, visibility stream, timeout holder, view model, scan timer,
 * callbacks and auth holder, together with the current Composer, to
 * AppHelpers.renderWebViewScreen. It returns Unit and holds no state beyond the values captured in
 * the constructor.
 */
package bnpl.profile.jobs;

import android.webkit.WebView;

import app.auth.AuthHolder;

import com.valvotra.bnpl.data.local.entity.partnersdirectory.PartnerUrl;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import flows.StateStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.util.AppHelpers;

import support.ScanTimer;

import app.features.TimeoutHolder;

import ui.ScreenModifier;

import viewmodel.WebViewModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WebViewScreenContent implements Function2 {
    public final AuthHolder $authHolder;
    public final WebView $it;
    public final ScreenModifier $modifier;
    public final Function0 $onFinish;
    public final Function1 $onEvent;
    public final PartnerUrl $partnerUrl;
    public final ScanTimer $scanTimer;
    public final TimeoutHolder $timeoutHolder;
    public final WebViewModel $viewModel;
    public final StateStream $visibility;

    public WebViewScreenContent(ScreenModifier modifier, WebView webView, PartnerUrl partnerUrl, StateStream visibility, TimeoutHolder timeoutHolder, WebViewModel viewModel, ScanTimer scanTimer, Function1 onEvent, Function0 onFinish, AuthHolder authHolder, int flags) {
        this.$modifier = modifier;
        this.$it = webView;
        this.$partnerUrl = partnerUrl;
        this.$visibility = visibility;
        this.$timeoutHolder = timeoutHolder;
        this.$viewModel = viewModel;
        this.$scanTimer = scanTimer;
        this.$onEvent = onEvent;
        this.$onFinish = onFinish;
        this.$authHolder = authHolder;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be the active Composer. The cast fails for anything else.
        Composer composeContext = (Composer) composer;
        ((Integer) changed).intValue();
        // The changed flags passed downstream are derived from a fixed constant through
        // updateChangedFlags. They do not depend on the changed argument received here.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(12582913);
        StateStream visibility = this.$visibility;
        // The argument order must match renderWebViewScreen's parameters exactly, with the
        // composer and flags last. Swapping two captured values of compatible type would compile
        // but pass the wrong data.
        AppHelpers.renderWebViewScreen(this.$modifier, this.$it, this.$partnerUrl, visibility, this.$timeoutHolder, this.$viewModel, this.$scanTimer, this.$onEvent, this.$onFinish, this.$authHolder, composeContext, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
