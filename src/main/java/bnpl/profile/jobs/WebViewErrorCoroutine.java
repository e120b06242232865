package bnpl.profile.jobs;

import continuations.Resumable;

import core.UnitValue;

import coroutines.TaskScope;

import app.error.ClientException;

import lambdas.Lambda2;

import results.ResultChecks;

import suspending.SuspendBlock;

import app.webview3.LoadState;
import viewmodel.WebViewModel;

public final class WebViewErrorCoroutine extends SuspendBlock implements Lambda2 {
    public final LoadState $loadState;
    public final WebViewModel $viewModel;

    public WebViewErrorCoroutine(LoadState loadState, WebViewModel viewModel, Resumable continuation) {
        super(2, continuation);
        this.$loadState = loadState;
        this.$viewModel = viewModel;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new WebViewErrorCoroutine(this.$loadState, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh copy and runs it at once. The body never suspends, so the result is
        // always Unit.
        WebViewErrorCoroutine coroutine = (WebViewErrorCoroutine) create((TaskScope) obj, (Resumable) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwIfFailure(obj);
        // Only the Error state reports. Any other state finishes with no effect.
        if (this.$loadState == LoadState.Error) {
            // A new exception on every run, so each run in Error reports again.
            ClientException error = new ClientException(new Throwable("WebView error"));
            this.$viewModel.handleError(error);
        }
        return UnitValue.INSTANCE;
    }
}
