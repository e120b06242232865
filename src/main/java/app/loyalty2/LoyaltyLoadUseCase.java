/*
 * Suspend state reducer that starts a loyalty data load unless one is already running. It takes an
 * ActionContext. If the state's load job is missing or finished, it launches
 * LoadLoyaltyDataCoroutine in that context's scope and returns a copy of the state holding the new
 * job. The content becomes Loading unless the action asks to skip the loader. It finishes without
 * suspending.
 */
package app.loyalty2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Resource;
import app.state2.Tagged;

import app.dispatch.LocationTracker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;

public final class LoyaltyLoadUseCase extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final LocationTracker store;

    public LoyaltyLoadUseCase(LocationTracker store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        LoyaltyLoadUseCase useCase = new LoyaltyLoadUseCase(this.store, completion);
        useCase.state = state;
        return useCase;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((LoyaltyLoadUseCase) this.create((ActionContext) context, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext actionContext = (ActionContext) state;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        Tagged state = actionContext.state;
        LoyaltyPromoState promoState = (LoyaltyPromoState) state;
        Job loadDataJob = promoState.getLoadDataJob();
        // An active job means a load is in flight; the state is returned unchanged so a second
        // load is not started.
        if ((loadDataJob == null || !loadDataJob.isActive()) == false) {
            return state;
        } else {
            LocationTracker store = this.store;
            Function2 block = new LoadLoyaltyDataCoroutine(store, actionContext);

            // The returned state stores this job, so a later dispatch sees it as active and does
            // not launch again.
            Job loadJob = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);

            // The cast requires the dispatched action to be a LoadDataAction; any other type
            // throws here.
            LoadDataAction action = (LoadDataAction) actionContext.action;
            Resource content;
            // Example: with skipLoaderShowing true the screen keeps its previous content while
            // loading; with false it switches to Loading.
            if (action.skipLoaderShowing) {
                content = promoState.getContent();
            } else {
                Resource.Companion.getClass();
                content = Loading.INSTANCE;
            }

            // Only the content and load job are replaced; the other fields are kept from promoState.
            return promoState.copy(content, promoState.getInitialOrderId(), promoState.getOptionId(), promoState.isBannerLoyaltyFlow(), promoState.isAnyOptionBought(), loadJob, promoState.getBuyOptionJob(), promoState.getErrorJob());
        }
    }
}
