/*
 * Acts as a suspend reducer step that receives an ActionContext, tracks an analytics event built
 * from the action's code, and returns the context's state unchanged. create stores its first
 * argument in input, and invokeSuspend reads it from there.
 */
package app.profile.lifecycle;

import analytics.AnalyticsManager;
import environment.AppEnvironmentBuilder;
import events.MainViewModel;
import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first argument and read once by invokeSuspend as the ActionContext of
     * this run.
     */
    public Object input;
    public final AppEnvironmentBuilder deps;

    public ErrorMessageCollector(AppEnvironmentBuilder appEnvironmentBuilder, Continuation continuation) {
        super(2, continuation);
        this.deps = appEnvironmentBuilder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorMessageCollector errorMessageCollector = new ErrorMessageCollector(this.deps, continuation);
        errorMessageCollector.input = obj;
        return errorMessageCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorMessageCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        ResultKt.throwOnFailure(obj);
        AppEnvironmentBuilder deps2 = this.deps;
        // The action must be a DiscountResolver. A null code becomes an empty string, so the event
        // value is never null: a code of null yields MainViewModel("").
        String code = ((DiscountResolver) actionContext.action).code;
        MainViewModel event = new MainViewModel(code == null ? "" : code);
        ((AnalyticsManager) deps2.analyticsManager).track(event);
        // Returning the same state object means the tracking step leaves the screen state as it
        // was.
        return actionContext.state;
    }
}
