package app.debug2;

import kt.Unit;

import app.crypto.ResultKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.SuspendFunction2;

import async.CoroutineScope;

/**
 * Pushes a StateUpdater update with kind 1 and a new event id.
 */
public final class ReloadCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final CheckoutViewModel viewModel;

    public ReloadCoroutine(CheckoutViewModel checkoutViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = checkoutViewModel;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ReloadCoroutine(this.viewModel, continuation2);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failed resume value before touching the view model.
        ResultKt.throwOnFailure(obj);
        CheckoutViewModel checkoutViewModel = this.viewModel;
        // Each reload draws its own id, so repeated reloads are told apart.
        int id = checkoutViewModel.eventBus.nextId();
        checkoutViewModel.updateState(new StateUpdater(id, 1));
        return Unit.INSTANCE;
    }
}
