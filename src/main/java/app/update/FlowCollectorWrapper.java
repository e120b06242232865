/*
 * Adapts an upstream flow in one of four ways, chosen by variant. Variants 0 and 2 and the default
 * case wrap the downstream collector in a FlowStepLambda built from first, second and a fixed tag,
 * then collect upstream into it. Variant 1 combines upstream with the flow in first through
 * CombineKt.combineInternal, using the transform in second. In each case the first and second
 * objects must have the types that variant casts them to, or collection throws ClassCastException.
 */
package app.update;

import kotlinx.coroutines.flow.internal.CombineKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


import Tm.a0_2;


import kotlin.Unit;

import androidx.work.impl.WorkDatabase_Impl;

import app.notifications2.NotificationsDependencies;

import app.setup.CombineStep;

import app.startup.StepIndexCollector;

import app.text2.ContextTextProvider;

import app.ui.infocard.FlowStepLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class FlowCollectorWrapper implements Flow {
    // Selects which of the wrapped flows this instance represents
    public final int variant;
    public final Flow upstream;
    public final Object first;
    public final Object second;

    public FlowCollectorWrapper(Flow upstream, Object first, Object second, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Flow upstream = this.upstream;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                {
                    ContextTextProvider textProvider = (ContextTextProvider) second;
                    LoadingAppDialogViewModel viewModel = (LoadingAppDialogViewModel) first;
                    FlowStepLambda step = new FlowStepLambda(collector, viewModel, textProvider, 6);
                    Object result = ((StepIndexCollector) upstream).collect(step, continuation);
                    // A COROUTINE_SUSPENDED marker is passed back unchanged so the caller suspends
                    // as well. Any other result means collection finished, and Unit is returned.
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 1:
                {
                    Flow[] flows = {upstream, (Flow) first};
                    a0_2 arrayFactory = a0_2.a;
                    SuspendLambda transform = (SuspendLambda) second;
                    // Each combined emission goes through a CombineStep wrapping the transform.
                    // Collection ends once combineInternal returns without suspending.
                    Object result = CombineKt.combineInternal(collector, flows, arrayFactory,
                            new CombineStep((Function3) transform, null), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 2:
                {
                    X4.d_2 query = (X4.d_2) second;
                    WorkDatabase_Impl database = (WorkDatabase_Impl) first;
                    Object result = upstream.collect(new FlowStepLambda(collector, database, query, 11), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            default:
                {
                    String text = (String) first;
                    NotificationsDependencies dependencies = (NotificationsDependencies) second;
                    // The default case serves every variant other than 0, 1 and 2.
                    Object result = upstream.collect(new FlowStepLambda(collector, text, dependencies, 18), continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
        }
    }

    /**
     * Builds the combine form: it fixes variant at 1 and stores the transform as second, where
     * case 1 reads it back. The transform must be a SuspendLambda, or the cast throws.
     */
    public FlowCollectorWrapper(Flow upstream, Flow first, Function3 transform) {
        variant = 1;
        this.upstream = upstream;
        this.first = first;
        second = (SuspendLambda) transform;
    }
}
