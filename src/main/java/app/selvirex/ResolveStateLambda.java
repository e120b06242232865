/*
 * Suspend lambda that shows a push screen when the current ActionEvent state carries a
 * PushScreenConfig. In that case it dispatches a ShowPushScreen action through a DispatchingLambda
 * built from the same context and dependencies. With no config it does nothing. In both cases it
 * returns the state unchanged.
 */
package app.selvirex;

import app.cards2.DeleteCardDependencies;
import app.state2.ActionContext;
import app.login.DispatchingLambda;
import remoteconfig.screen.PushScreenConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ResolveStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DeleteCardDependencies dependencies;

    public ResolveStateLambda(DeleteCardDependencies deleteCardStore, Continuation continuation) {
        super(2, continuation);
        this.dependencies = deleteCardStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResolveStateLambda lambda = new ResolveStateLambda(this.dependencies, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveStateLambda) create((ActionContext) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext dispatchAction = (ActionContext) scope;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state must be an ActionEvent, or this cast throws a ClassCastException.
        PushScreenConfig pushScreenConfig = ((ActionEvent) dispatchAction.state).pushScreenConfig;
        if (pushScreenConfig != null) {
            // The dispatch runs synchronously inside this call, before the state is returned.
            new DispatchingLambda(29, dispatchAction, dependencies).invoke(new ShowPushScreen(pushScreenConfig));
        }
        return dispatchAction.state;
    }
}
