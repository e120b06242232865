/*
 * Suspend lambda that maps an ActionContext whose state is an SmsInputScreenState to the next
 * screen state. It returns either that state unchanged or a copy marked Loading that also holds a
 * newly launched job running RequestSmsCodeAction. create stores the ActionContext in value, and
 * invoke runs the body at once, so the mapping finishes without suspending.
 */
package app.login.sms;

import store.AppState;

import kotlin.Unit;


import app.state2.ActionContext;

import app.state2.Loading;

import app.state2.Tagged;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;


public final class FlowCollectorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppState flow;
    public Object value;

    /**
     * flow is handed unchanged to every RequestSmsCodeAction this task launches.
     */
    public FlowCollectorTask(AppState appState, Continuation continuation) {
        super(2, continuation);
        this.flow = appState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlowCollectorTask flowCollectorTask = new FlowCollectorTask(this.flow, continuation);
        flowCollectorTask.value = obj;
        return flowCollectorTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlowCollectorTask flowCollectorTask = (FlowCollectorTask) create((ActionContext) obj, (Continuation) obj2);
        return flowCollectorTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        Tagged tagged = actionContext.state;
        // The cast requires the context's state to be an SmsInputScreenState; any other state type
        // throws ClassCastException.
        SmsInputScreenState smsInputScreenState = (SmsInputScreenState) tagged;
        Job job2 = smsInputScreenState.screensConfigJob;
        // A still running job is kept; otherwise a new request is launched and the state set to loading
        return (job2 == null || !job2.isActive()) ? SmsInputScreenState.copy((SmsInputScreenState) tagged, Loading.INSTANCE, BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestSmsCodeAction(this.flow, actionContext, null)), 9) : tagged;
    }
}
