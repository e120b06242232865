/*
 * Coroutine body that takes the next id from the view model's event bus and gives updateState a
 * StateUpdater built from that id and the constant 1. invoke creates a fresh copy with the
 * continuation and runs invokeSuspend at once; the body never suspends.
 */
package app.debug2;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckoutViewModel viewModel;

    public ReloadCoroutine(CheckoutViewModel checkoutViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = checkoutViewModel;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ReloadCoroutine(this.viewModel, continuation2);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CheckoutViewModel checkoutViewModel = this.viewModel;
        // nextId is called once per run, so each run gets its own id from the bus before
        // updateState is called.
        int id = checkoutViewModel.eventBus.nextId();
        checkoutViewModel.updateState(new StateUpdater(id, 1));
        return Unit.INSTANCE;
    }
}
