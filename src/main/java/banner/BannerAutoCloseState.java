/*
 * Reduces the banner view state when a close is handled. It checks that no earlier user-action job
 * is still running and that the state asks for close processing. If both hold, it launches
 * BannerCloseAction in the action context and returns a copy of the state carrying that job;
 * otherwise it returns the state unchanged. create stores the ActionContext in state, and invoke
 * runs invokeSuspend at once, so the reduction finishes without suspending.
 */
package banner;

import app.state2.ActionContext;

import com.valvotra.bnpl.data.local.entity.Banner;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;

public final class BannerAutoCloseState extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ActionContext given to create; invokeSuspend casts it back, so create must run
     * before invokeSuspend.
     */
    public Object state;
    public final Banner banner;
    public final OrderDetailsNavigator env;

    public BannerAutoCloseState(Banner banner, OrderDetailsNavigator orderDetailsNavigator, Continuation continuation2) {
        super(2, continuation2);
        this.banner = banner;
        this.env = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        BannerAutoCloseState bannerAutoCloseState = new BannerAutoCloseState(this.banner, this.env, continuation2);
        bannerAutoCloseState.state = obj;
        return bannerAutoCloseState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BannerAutoCloseState) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure; on success the argument is Unit
        // and is not used further.
        ResultKt.throwOnFailure(obj);
        app.layout3.ViewState viewState = actionContext.state;
        Job job = ((BannerContent) viewState).onHandleUserActionJob;
        // A null or finished job means no user action is in flight. An active job makes this call
        // a no-op, so repeated closes do not launch a second close action while one runs.
        if (job == null || !job.isActive()) {
            BannerContent bannerContent = (BannerContent) viewState;
            if (bannerContent.needToProcessOnUserCloseAction) {
                OrderDetailsNavigator env = this.env;
                Banner banner = this.banner;
                // launch uses the action context as its scope with DEFAULT start, so the close
                // action is scheduled right away; its Job is passed into the state copy returned
                // here.
                return BannerContent.copy$default(bannerContent, null, null, null, null, null, null,
                        BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerCloseAction(banner, actionContext, env, null)), 975);
            }
        }
        // Reached when a job is still active or the state does not ask for close processing.
        return viewState;
    }
}
