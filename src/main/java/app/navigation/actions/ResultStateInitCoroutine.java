/*
 * Starts loading the result screen's content unless a load is already running. It launches a
 * ResultScreenLoader on the action context and returns a copy of the screen state marked Loading
 * and holding the new job, so the next call sees an active job and does nothing.
 */
package app.navigation.actions;

import app.state2.ActionContext;
import app.state2.Loading;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import host.ScreenHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;

public final class ResultStateInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;

    public ResultStateInitCoroutine(ScreenHost screenHost, Continuation continuation2) {
        super(2, continuation2);
        this.state = screenHost;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((ResultStateInitCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        ResultStateInitCoroutine it = new ResultStateInitCoroutine(this.state, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // A running load job is left alone
        Job existingJob = ((ScreenUiState) $this$updateState.state).screensContentJob;
        if (existingJob != null && existingJob.isActive()) {
            return $this$updateState.state;
        }

        // The returned Job is stored in the state; once it finishes or is cancelled, isActive is
        // false and the next call starts a new load.
        Job deferred = BuildersKt.launch($this$updateState, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultScreenLoader(this.state, $this$updateState, null));

        ScreenUiState $this$update$iv = (ScreenUiState) $this$updateState.state;
        // Returns a copy carrying Loading and the new job in place of the old ones.
        return ScreenUiState.copy($this$update$iv, null, Loading.INSTANCE, deferred, null, null, 115);
    }
}
