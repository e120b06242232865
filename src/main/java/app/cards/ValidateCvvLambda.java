/*
 * Suspend lambda that starts a card load unless a content job is already running. If the state's
 * content job is null or no longer active, it returns a copy of CardsListViewModelState with the
 * config set to Loading and a new job launched on the ActionContext that runs LoadCardsCoroutine.
 * That copy keeps the cards, mode, error job and delete job unchanged. While a content job is
 * still active it returns the same state object, so repeated triggers do not stack loads.
 */
package app.cards;

import app.di.AddCardDependencies;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;


import app.state2.ActionContext;

import app.state2.Loading;

import app.state2.Tagged;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ValidateCvvLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AddCardDependencies store;

    public ValidateCvvLambda(AddCardDependencies store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ValidateCvvLambda validateCvvLambda = new ValidateCvvLambda(this.store, continuation);
        validateCvvLambda.state = obj;
        return validateCvvLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidateCvvLambda) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged currentState = actionContext.state;
        CardsListViewModelState cardsListViewModelState = (CardsListViewModelState) currentState;
        Job job = cardsListViewModelState.getContentJob();
        // For example, a job that completed or was cancelled reports isActive as false, so a new
        // load starts; a job still running keeps the old state.
        if (job == null || !job.isActive()) {
            // The launched job is stored in the copy, so the next call sees it as active and
            // returns early.
            return cardsListViewModelState.copy(Loading.INSTANCE, cardsListViewModelState.getCards(), cardsListViewModelState.getCardsMode(), BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new LoadCardsCoroutine(this.store, actionContext).invoke(completion)), cardsListViewModelState.getErrorJob(), cardsListViewModelState.getDeleteCardJob());
        }
        return currentState;
    }
}
