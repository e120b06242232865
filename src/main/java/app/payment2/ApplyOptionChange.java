/*
 * Analytics reducer step bound to an OrderDetailsViewModel: create copies the view model into a
 * new instance that also holds the ActionContext, and invoke runs it straight away. invokeSuspend
 * has no suspension point, so the event is tracked before invoke returns.
 */
package app.payment2;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Reducer step for AnalyticsEventAction: logs its event with its parameters and leaves the state
 * unchanged.
 */
public final class ApplyOptionChange extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * The view model whose analytics manager receives the event; every instance that create makes
     * shares this same reference.
     */
    public final OrderDetailsViewModel this$0;

    public ApplyOptionChange(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = orderDetailsViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        ApplyOptionChange applyOptionChange = new ApplyOptionChange(this.this$0, continuation2);
        applyOptionChange.context = obj;
        return applyOptionChange;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyOptionChange) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast fails unless the action is an AnalyticsEventAction (the option screens' events).
        this.this$0.getAnalyticsManager().trackAction(((AnalyticsEventAction) actionContext.action).getAnalyticsEvent(), ((AnalyticsEventAction) actionContext.action).getAnalyticsAction());
        // Returning this exact object, with no copy made, lets the caller keep every field,
        // running jobs included.
        return actionContext.state;
    }
}
