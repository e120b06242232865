/*
 * Suspend state reducer that launches LoyaltyResultScreenCoroutine only when the state holds no
 * error job. It launches in the action context's scope with the store, then returns the state with
 * the new job stored as errorJob. If an error job already exists, the current state comes back
 * unchanged. It never suspends itself.
 */
package app.loyalty2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.state2.ActionContext;
import app.state2.Tagged;

import app.dispatch.LocationTracker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;

public final class LoyaltyRefreshUseCase extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final LocationTracker store;

    public LoyaltyRefreshUseCase(LocationTracker store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        // A new instance per dispatch keeps each call's action context separate.
        LoyaltyRefreshUseCase useCase = new LoyaltyRefreshUseCase(this.store, completion);
        useCase.state = state;
        return useCase;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((LoyaltyRefreshUseCase) this.create((ActionContext) context, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext actionContext = (ActionContext) state;

        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result;
        ResultKt.throwOnFailure($result);
        Tagged current = actionContext.state;

        // Only null is tested, not isActive, so a finished error job still blocks a new launch
        // until the state's error job is cleared.
        if (((LoyaltyPromoState) current).getErrorJob() == null) {
            LocationTracker store = this.store;
            // The lambda ignores its scope argument and passes the action context and store
            // instead.
            Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, completion) -> LoyaltyResultScreenCoroutineKt.LoyaltyResultScreenCoroutine(actionContext, store, completion);
            Job errorJob = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            // Reads the state again from actionContext; here it is the same value as current.
            LoyaltyPromoState promoState = (LoyaltyPromoState) actionContext.state;
            // Every field is kept except errorJob, which is set to the new job.
            result = promoState.copy(promoState.getContent(), promoState.getInitialOrderId(), promoState.getOptionId(), promoState.isBannerLoyaltyFlow(), promoState.isAnyOptionBought(), promoState.getLoadDataJob(), promoState.getBuyOptionJob(), errorJob);
        } else {
            result = current;
        }

        return result;
    }
}
