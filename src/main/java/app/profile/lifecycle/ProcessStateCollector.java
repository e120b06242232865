/*
 * Acts as a reducer step that starts the early-repayment status check for an SBP order. It
 * extracts the order data from the state and, when no earlier status job is active and the data is
 * present, launches EarlyRepaymentStatusLambda through launchCatching together with an
 * ErrorEventCollector for the same context. The returned job becomes earlyRepaymentSbpStatusJob,
 * and in every other case the state comes back unchanged.
 */
package app.profile.lifecycle;

import environment.AppEnvironmentBuilder;
import launcher.LaunchUtils;
import app.state2.ActionContext;
import state.ResourceCompanion;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProcessStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public ProcessStateCollector(AppEnvironmentBuilder appEnvironmentBuilder, Continuation continuation) {
        super(2, continuation);
        this.deps = appEnvironmentBuilder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProcessStateCollector processStateCollector = new ProcessStateCollector(this.deps, continuation);
        processStateCollector.input = obj;
        return processStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessStateCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        ResultKt.throwOnFailure(obj);
        // getDataOrNull gives null when the order resource holds no data, and the guard below
        // turns that case into a no-op.
        OrderData orderData = (OrderData) ResourceCompanion.getDataOrNull(((SbpBanksState) actionContext.state).order);
        app.layout3.ViewState state = actionContext.state;
        SbpBanksState sbpBanksState = (SbpBanksState) state;
        Job earlyRepaymentSbpStatusJob = sbpBanksState.earlyRepaymentSbpStatusJob;
        // Either condition alone skips the launch: an active job blocks a second check, and
        // missing order data leaves nothing to check. With no job and the order loaded, a new
        // check starts.
        if (earlyRepaymentSbpStatusJob != null && earlyRepaymentSbpStatusJob.isActive() || orderData == null) {
            return state;
        }
        AppEnvironmentBuilder deps2 = this.deps;
        // Both lambdas share deps and the context. In the copy, only the status job slot is
        // replaced and content, config, loadDataJob and errorJob are kept.
        return sbpBanksState.copy(sbpBanksState.getContent(), sbpBanksState.getResultOperationConfig(), sbpBanksState.getLoadDataJob(), LaunchUtils.launchCatching(actionContext, null, new ErrorEventCollector(deps2, actionContext, null), null, new EarlyRepaymentStatusLambda(deps2, orderData, actionContext, null), 13), sbpBanksState.getErrorJob());
    }
}
