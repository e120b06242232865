package app.debug2;

import kt.Unit;

import app.crypto.ResultKt;

import app.debug.mvi.ChangeMode;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.SuspendFunction2;

import async.CoroutineScope;

import auth.AuthMode;

/**
 * Forwards a chosen auth mode to the view model as a ChangeMode action.
 */
public final class DebugEventCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final CheckoutViewModel viewModel;
    public final AuthMode mode;

    public DebugEventCoroutine(CheckoutViewModel viewModel, AuthMode authMode, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
        this.mode = authMode;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Fresh instance per start, capturing the same view model and mode.
        return new DebugEventCoroutine(this.viewModel, this.mode, continuation2);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((DebugEventCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value instead of dispatching the action.
        ResultKt.throwOnFailure(obj);
        this.viewModel.handleAction(new ChangeMode(this.mode));
        return Unit.INSTANCE;
    }
}
