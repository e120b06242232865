/*
 * Suspend lambda that runs handleLoadError in a job tracked in the delete-card slot of
 * CardsListViewModelState. If that job is null or no longer active, it returns a copy whose delete
 * job is a new job launched on the ActionContext, calling handleLoadError with the captured store
 * and context. That copy keeps the config, cards, mode, content job and error job unchanged.
 * Otherwise the same state object is returned untouched.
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

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ValidateFieldsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AddCardDependencies store;

    public ValidateFieldsLambda(AddCardDependencies store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ValidateFieldsLambda validateFieldsLambda = new ValidateFieldsLambda(this.store, continuation);
        validateFieldsLambda.state = obj;
        return validateFieldsLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidateFieldsLambda) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged currentState = actionContext.state;
        CardsListViewModelState cardsListViewModelState = (CardsListViewModelState) currentState;
        Job job = cardsListViewModelState.getDeleteCardJob();
        // a running job is not started again
        if (job == null || !job.isActive()) {
            // For example, a previous handleLoadError job that has completed reports isActive as
            // false, so this copy replaces it with a fresh job, and later calls see that fresh job
            // as active.
            return cardsListViewModelState.copy(cardsListViewModelState.getConfig(), cardsListViewModelState.getCards(), cardsListViewModelState.getCardsMode(), cardsListViewModelState.getContentJob(), cardsListViewModelState.getErrorJob(), BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> HandleLoadErrorCoroutineKt.handleLoadError(scope, this.store, actionContext, completion)));
        }
        return currentState;
    }
}
