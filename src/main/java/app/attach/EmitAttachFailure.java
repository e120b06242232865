/*
 * Runs as a two-argument suspend lambda that marks the attach flow as failed. Invoking it builds a
 * fresh instance bound to the same AttachCardViewModel and runs the body, which sets
 * cardResultFlow to ATTACHED_FAILURE. The body never suspends, so invoke returns Unit directly.
 */
package app.attach;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class EmitAttachFailure extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachCardViewModel viewModel;

    public EmitAttachFailure(AttachCardViewModel attachCardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = attachCardViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance, so no lambda state is shared between runs.
        return new EmitAttachFailure(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        EmitAttachFailure emitAttachFailure = (EmitAttachFailure) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Running the body with Unit passes throwOnFailure, so the flow is set before invoke
        // returns.
        emitAttachFailure.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure value, leaving the flow unchanged.
        ResultKt.throwOnFailure(obj);
        this.viewModel.cardResultFlow.setValue(AttachResult.ATTACHED_FAILURE);
        return Unit.INSTANCE;
    }
}
