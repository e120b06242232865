/*
 * Suspend lambda that runs against an ActionContext. It sends a "push_screen" CardAnalyticsEvent
 * through the dependencies' analyticsManager and returns the context's state unchanged. It never
 * suspends, so every call finishes in one pass. A call to invoke first makes a new instance
 * through create, binds the ActionContext as its scope, and then runs the body.
 */
package app.selvirex;

import app.cards2.DeleteCardDependencies;
import app.cards.analytics.CardAnalyticsEvent;
import app.state2.ActionContext;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PushScreenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DeleteCardDependencies dependencies;

    public PushScreenLambda(DeleteCardDependencies deleteCardStore, Continuation continuation) {
        super(2, continuation);
        this.dependencies = deleteCardStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps each run's scope separate, so runs that overlap do not
        // overwrite each other's context.
        PushScreenLambda lambda = new PushScreenLambda(this.dependencies, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PushScreenLambda) create((ActionContext) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext dispatchAction = (ActionContext) scope;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result. invoke passes Unit, so a direct call
        // always gets past this check.
        ResultKt.throwOnFailure(obj);
        DeleteCardDependencies dependencies =  this.dependencies;
        CardAnalyticsEvent pushScreenEvent =
                new CardAnalyticsEvent(new AnalyticsEventParameters("push_screen", null, 6));
        dependencies.analyticsManager.sendEvent(pushScreenEvent);
        // The state is returned as it is, because this action only has the side effect of sending
        // the event.
        return dispatchAction.state;
    }
}
