/*
 * A Flow that collects a wrapped flow through one of seven collector wrappers, chosen by index.
 * Indexes 0 to 2 wrap the downstream collector in FlowStage and 3 to 5 in SuspendStateMachine, and
 * every other index takes the default SuspendStateMachine branch. The number given to each wrapper
 * is fixed per case. collect returns COROUTINE_SUSPENDED when the inner collect suspends and Unit
 * when it completes, as the suspend calling convention requires.
 */
package app.startup;

import app.payment2.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PairedStepCollector implements Flow {
    public final Flow flow;

    /**
     * Set once at construction. Values outside 0 to 5, negatives included, all use the default
     * branch.
     */
    public final int index;

    public PairedStepCollector(Flow flow, int index) {
        this.index = index;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (index) {
            // Example: index 1 wraps the collector as FlowStage(collector, 20) before collecting.
            case 0: {
                Object obj = flow.collect(
                        new FlowStage(collector, 1),
                        continuation);
                // Any result other than the suspend marker is replaced with Unit, so the inner
                // collect's own return value is not passed on.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 1: {
                Object obj = flow.collect(
                        new FlowStage(collector, 20),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 2: {
                Object obj = flow.collect(
                        new FlowStage(collector, 21),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 3: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 3),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 4: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 6),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 5: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 21),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            default: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 27),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
