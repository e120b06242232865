/*
 * A suspend block that reports the opening of the catalog web view. It first passes the
 * full-screen flag to onOpened, then tracks a screen-view analytics event whose variant matches
 * that flag. create copies the captured callback, flag and view model into a fresh instance for
 * each run. invoke runs the body straight through, because it never suspends.
 */
package bnpl.profile.jobs;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import events.ScreenViewEvent;

import eventtypes.EventVariant;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import viewmodel.WebViewModel;
import kotlin.ResultKt;

public final class WebViewCatalogEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebViewModel $analytics;
    public final boolean $isFullScreen;
    public final Function1 $onOpened;

    public WebViewCatalogEventCoroutine(Function1 onOpened, boolean isFullScreen, WebViewModel analytics, Continuation continuation) {
        super(2, continuation);
        this.$onOpened = onOpened;
        this.$isFullScreen = isFullScreen;
        this.$analytics = analytics;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WebViewCatalogEventCoroutine(this.$onOpened, this.$isFullScreen, this.$analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance bound to the given continuation runs the body with Unit. Its return value
        // is ignored and Unit is returned.
        WebViewCatalogEventCoroutine coroutine = (WebViewCatalogEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value is a failure result, its exception is rethrown before any work is
        // done.
        ResultKt.throwOnFailure(obj);
        boolean isFullScreen = this.$isFullScreen;
        // The callback runs before tracking, so an exception thrown from onOpened means no event
        // is sent.
        this.$onOpened.invoke(Boolean.valueOf(isFullScreen));
        EventVariant variant;
        // true selects fullScreenEvent and false selects defaultEvent. The event itself is built
        // the same way in both cases.
        if (isFullScreen) {
            variant = ScreenViewEvent.fullScreenEvent;
        } else {
            variant = ScreenViewEvent.defaultEvent;
        }
        ScreenViewEvent event = new ScreenViewEvent(new AnalyticsEventParameters("web_view_catalog_screen", null, 6));
        this.$analytics.trackEvent(event, variant);
        return Unit.INSTANCE;
    }
}
