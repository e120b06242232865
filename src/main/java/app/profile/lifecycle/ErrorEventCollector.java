/*
 * Runs as a suspend lambda that reads from the saved state whether the screen is in the SBP flow,
 * then dispatches an ErrorEvent labelled "error" with that flag to the stored ActionContext.
 * create copies both dependencies into a new instance for every run. ProcessStateCollector passes
 * it to launchCatching alongside the early-repayment status lambda.
 */
package app.profile.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionContext state;
    public final AppEnvironmentBuilder deps;

    public ErrorEventCollector(AppEnvironmentBuilder appEnvironmentBuilder, ActionContext actionContext, Continuation continuation) {
        super(2, continuation);
        this.state = actionContext;
        this.deps = appEnvironmentBuilder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActionContext actionContext = this.state;
        return new ErrorEventCollector(this.deps, actionContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorEventCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppEnvironmentBuilder deps2 = this.deps;
        // The flag is read from the SavedStateHandle on each run, so it reflects the handle at the
        // moment of the error and not when the collector was built. deps.savedStateHandle must be
        // a SavedStateHandle for the cast to succeed.
        boolean isSbpFlow = SbpBanksArgsFactory.fromSavedStateHandle((SavedStateHandle) deps2.savedStateHandle).isSbpFlow;
        this.state.dispatch(new ErrorEvent("error", isSbpFlow));
        return Unit.INSTANCE;
    }
}
