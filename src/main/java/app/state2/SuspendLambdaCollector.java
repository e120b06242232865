/*
 * Suspend lambda that runs a stored Action block. invoke builds a fresh copy bound to the
 * ActionContext receiver and starts it. invokeSuspend then calls the SuspendBlockWrapper's block
 * with the context's state. The lambda does not suspend on its own; whatever the block returns is
 * passed straight back.
 */
package app.state2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendLambdaCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object collector;

    public SuspendLambdaCollector(int i, Continuation $completion) {
        super(i, $completion);
    }

    @Override
    public final Object invoke(Object $this$Action, Object $completion) {
        SuspendLambdaCollector $this$create = (SuspendLambdaCollector) create((ActionContext) $this$Action, (Continuation) $completion);
        return $this$create.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext actionContext = (ActionContext) this.collector;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda was resumed with a failure, this rethrows it before the block runs.
        kotlin.ResultKt.throwOnFailure($result);
        // The context's action must be a SuspendBlockWrapper; any other Action fails the cast.
        return ((SuspendBlockWrapper) actionContext.action).block.invoke(actionContext.state);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create call returns a new instance, so concurrent invocations do not share the
        // collector field.
        SuspendLambdaCollector suspendLambdaCollector = new SuspendLambdaCollector(2, continuation);
        suspendLambdaCollector.collector = obj;
        return suspendLambdaCollector;
    }
}
