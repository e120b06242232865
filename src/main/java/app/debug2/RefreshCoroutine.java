/*
 * Coroutine body that reads a count from the view model's event bus and gives updateState a
 * RefreshedDebugState built from that count and the view model itself. invoke creates a fresh copy
 * with the continuation and runs invokeSuspend at once, and with no suspension point the work
 * finishes inside that call.
 */
package app.debug2;

import kotlin.Unit;



import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Pushes a RefreshedDebugState update with the anonymous wishlist's count.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckoutViewModel viewModel;

    public RefreshCoroutine(CheckoutViewModel checkoutViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = checkoutViewModel;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RefreshCoroutine(this.viewModel, continuation2);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before any state change.
        ResultKt.throwOnFailure(obj);
        CheckoutViewModel checkoutViewModel = this.viewModel;
        // The count is read once per run, so each refresh uses the bus value at that moment.
        int actionId = checkoutViewModel.eventBus.wishlistItemsCount();
        checkoutViewModel.updateState(new RefreshedDebugState(actionId, checkoutViewModel));
        return Unit.INSTANCE;
    }
}
