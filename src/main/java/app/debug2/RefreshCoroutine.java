package app.debug2;

import kt.Unit;

import app.crypto.ResultKt;

import app.product.card.PageOffsetLayerAction;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.SuspendFunction2;

import async.CoroutineScope;

/**
 * Pushes a PageOffsetLayerAction update tagged with a new event id.
 */
public final class RefreshCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final CheckoutViewModel viewModel;

    public RefreshCoroutine(CheckoutViewModel checkoutViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = checkoutViewModel;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new RefreshCoroutine(this.viewModel, continuation2);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failed resume value before touching the view model.
        ResultKt.throwOnFailure(obj);
        CheckoutViewModel checkoutViewModel = this.viewModel;
        // Taking the id first ties this update to one unique event-bus id.
        int actionId = checkoutViewModel.eventBus.nextId();
        checkoutViewModel.updateState(new PageOffsetLayerAction(actionId, checkoutViewModel));
        return Unit.INSTANCE;
    }
}
