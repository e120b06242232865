/*
 * A suspend block that reports a web view failure to the view model. When the captured load state
 * is Error, it wraps a new Throwable in a ClientException and passes it to handleError; any other
 * state does nothing. create rebuilds the block with the same captured values for each run. invoke
 * runs the body once and returns Unit.
 */
package bnpl.profile.jobs;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.error.ClientException;

import kotlin.jvm.functions.Function2;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.webview3.LoadState;
import app.webview3.WebViewModel2;
import kotlin.ResultKt;

public final class WebViewErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadState $loadState;
    public final WebViewModel2 $viewModel;

    public WebViewErrorCoroutine(LoadState loadState, WebViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.$loadState = loadState;
        this.$viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WebViewErrorCoroutine(this.$loadState, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is created for the continuation and run immediately. Nothing suspends,
        // so the work finishes before invoke returns.
        WebViewErrorCoroutine coroutine = (WebViewErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The state is compared by identity with the Error constant, so every other LoadState
        // value is ignored.
        if (this.$loadState == LoadState.Error) {
            // The error carries a fixed message and no cause from the web view itself.
            ClientException error = new ClientException(new Throwable("WebView error"));
            this.$viewModel.handleError(error);
        }
        return Unit.INSTANCE;
    }
}
