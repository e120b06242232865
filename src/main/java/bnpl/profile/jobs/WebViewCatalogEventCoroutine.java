package bnpl.profile.jobs;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import continuations.Resumable;

import core.UnitValue;

import coroutines.TaskScope;

import events.ScreenViewEvent;

import eventtypes.EventVariant;

import lambdas.Lambda1;
import lambdas.Lambda2;

import results.ResultChecks;

import suspending.SuspendBlock;

import viewmodel.WebViewModel;

public final class WebViewCatalogEventCoroutine extends SuspendBlock implements Lambda2 {
    public final WebViewModel $analytics;
    public final boolean $isFullScreen;
    public final Lambda1 $onOpened;

    public WebViewCatalogEventCoroutine(Lambda1 onOpened, boolean isFullScreen, WebViewModel analytics, Resumable continuation) {
        super(2, continuation);
        this.$onOpened = onOpened;
        this.$isFullScreen = isFullScreen;
        this.$analytics = analytics;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new WebViewCatalogEventCoroutine(this.$onOpened, this.$isFullScreen, this.$analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh copy and runs it at once. The body never suspends, so the result is
        // always Unit.
        WebViewCatalogEventCoroutine coroutine = (WebViewCatalogEventCoroutine) create((TaskScope) obj, (Resumable) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume before any callback or event runs.
        ResultChecks.throwIfFailure(obj);
        boolean isFullScreen = this.$isFullScreen;
        // The callback runs before the analytics event, with the same full-screen flag.
        this.$onOpened.invoke(Boolean.valueOf(isFullScreen));
        EventVariant variant;
        if (isFullScreen) {
            variant = ScreenViewEvent.fullScreenEvent;
        } else {
            variant = ScreenViewEvent.defaultEvent;
        }
        // The screen name is fixed. Only the event variant differs between full-screen and
        // default.
        ScreenViewEvent event = new ScreenViewEvent(new AnalyticsEventParameters("web_view_catalog_screen", null, 6));
        this.$analytics.trackEvent(event, variant);
        return UnitValue.INSTANCE;
    }
}
