/*
 * Starts PopupCheckCoroutine as a child of the action context's scope and returns the current
 * state without waiting for it. The Deferred that async returns is not kept, so nothing here can
 * await the child or cancel it. The default start mode schedules the child at once.
 */
package app.startup;

import app.state2.ActionContext;
import com.google.crypto.tink.internal.t_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class LaunchChildLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Handed unchanged to every PopupCheckCoroutine and to each copy made in create.
     */
    public final t_2 deps;

    public LaunchChildLambda(t_2 dependencies, Continuation continuation) {
        super(2, continuation);
        this.deps = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContext actionContext = (ActionContext) this.result;
        // EmptyCoroutineContext adds no elements, so the child inherits the dispatcher and job of
        // the action context's scope.
        BuildersKt.async(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PopupCheckCoroutine(this.deps, actionContext, null));
        return actionContext.state;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LaunchChildLambda) create((ActionContext) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchChildLambda launchChildLambda = new LaunchChildLambda(this.deps, continuation);
        launchChildLambda.result = obj;
        return launchChildLambda;
    }
}
