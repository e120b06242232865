/*
 * Coroutine body that sends a ChangeMode action carrying the captured AuthMode to
 * CheckoutViewModel.handleAction. invoke builds a fresh copy through create with the given
 * continuation and runs invokeSuspend at once. The body has no suspension point, so it finishes
 * inside that call and returns Unit.
 */
package app.debug2;

import kotlin.Unit;


import app.debug.mvi.ChangeMode;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.auth.AuthMode;
import kotlin.ResultKt;

public final class DebugEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckoutViewModel viewModel;
    public final AuthMode mode;

    public DebugEventCoroutine(CheckoutViewModel viewModel, AuthMode authMode, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
        this.mode = authMode;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored; the copy keeps the same view model and mode.
        return new DebugEventCoroutine(this.viewModel, this.mode, continuation2);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DebugEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before the action is sent.
        ResultKt.throwOnFailure(obj);
        this.viewModel.handleAction(new ChangeMode(this.mode));
        return Unit.INSTANCE;
    }
}
