/*
 * Reducer step that logs the option from a SpecialAlfaOptionAction, tracks a close-button event on
 * the current analytics action, and launches a CancelDiscountContinuation in the ActionContext's
 * scope. The launch is not awaited, so the step returns the unchanged state while the cancel work
 * may still be running.
 */
package app.payment2;

import app.state2.ActionContext;
import kotlin.Unit;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LogOptionLostDiscount extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * The view model whose analytics manager is used and which the launched continuation receives.
     */
    public final OrderDetailsViewModel this$0;

    public LogOptionLostDiscount(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = orderDetailsViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        LogOptionLostDiscount logOptionLostDiscount = new LogOptionLostDiscount(this.this$0, continuation2);
        logOptionLostDiscount.context = obj;
        return logOptionLostDiscount;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LogOptionLostDiscount) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The action must be a SpecialAlfaOptionAction, or this cast throws before anything is
        // tracked or launched.
        OrderDetailsViewModel.Companion.logFlow("discount lose by option " + ((SpecialAlfaOptionAction) actionContext.action).getOption());
        this.this$0.getAnalyticsManager().trackCurrentAction(AnalyticsEventParameters.Companion.getCloseButton());
        // Logging and tracking happen before this launch, so they are recorded even if the
        // launched work later fails.
        BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelDiscountContinuation(actionContext, this.this$0, null));
        return actionContext.state;
    }
}
