/*
 * Suspend lambda that starts the error display unless one is already running. If the state's error
 * job is null or no longer active, it returns a copy of CardsListViewModelState whose error job is
 * a new job launched on the ActionContext that calls showError with the captured store. That copy
 * keeps the config, cards, mode, content job and delete job unchanged. While an error job is
 * active the same state object comes back, so overlapping triggers show the error only once.
 */
package app.cards;

import app.di.AddCardDependencies;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;


import app.state2.ActionContext;

import app.state2.Tagged;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ValidateExpiryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AddCardDependencies store;

    public ValidateExpiryLambda(AddCardDependencies store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ValidateExpiryLambda validateExpiryLambda = new ValidateExpiryLambda(this.store, continuation);
        validateExpiryLambda.state = obj;
        return validateExpiryLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidateExpiryLambda) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged currentState = actionContext.state;
        CardsListViewModelState cardsListViewModelState = (CardsListViewModelState) currentState;
        Job job = cardsListViewModelState.getErrorJob();
        // For example, a finished or cancelled error job reports isActive as false, so showError
        // launches again; a running one leaves the state as it is.
        if (job == null || !job.isActive()) {
            // The new job is stored in the copy, so the following call can detect it and return
            // early.
            return cardsListViewModelState.copy(cardsListViewModelState.getConfig(), cardsListViewModelState.getCards(), cardsListViewModelState.getCardsMode(), cardsListViewModelState.getContentJob(), BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> ShowErrorCoroutineKt.showError(scope, this.store, actionContext, completion)), cardsListViewModelState.getDeleteCardJob());
        }
        return currentState;
    }
}
