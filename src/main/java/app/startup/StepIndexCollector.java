/*
 * A Flow over a Store that collects the store through one of thirty collector wrappers chosen by
 * index, passing the downstream collector into that wrapper. Indexes 0 to 15 use FlowStage and 16
 * to 28 use SuspendStateMachine, each with a fixed number of its own. Any other index uses
 * SuspendStateMachine with 19. collect returns the suspend marker when the store's collect
 * suspends and Unit when it completes, so only the choice of wrapper differs between branches.
 */
package app.startup;

import app.payment2.SuspendStateMachine;
import app.state2.Store;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class StepIndexCollector implements Flow {
    /**
     * Set at construction, so an instance takes the same branch on every collect. Negative values
     * and values above 28 fall to the default branch.
     */
    public final int index;

    /**
     * The store whose collect is called in every branch.
     */
    public final Store flow;

    public StepIndexCollector(Store flow, int index) {
        this.index = index;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Example: index 4 builds FlowStage(collector, 8) and collects the store with it, while
        // index 20 builds SuspendStateMachine(collector, 8). The same number under two wrapper
        // classes names two distinct wrappers, so the class and the number must change together.
        switch (index) {
            // FlowStage numbers rise with the index from 3 to 27 across cases 0 to 15, skipping 5,
            // 10, 12, 13, 15, 16, 20, 21 and 24. PairedStepCollector uses FlowStage 1, 20 and 21,
            // so none of these numbers is shared between the two collectors.
            case 0: {
                Object obj = flow.collect(
                        new FlowStage(collector, 3),
                        continuation);
                // Anything other than COROUTINE_SUSPENDED means the store's collect has finished,
                // and it is replaced by Unit. The suspend marker must be passed back unchanged so
                // the caller knows to wait for a resume.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 1: {
                Object obj = flow.collect(
                        new FlowStage(collector, 4),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 2: {
                Object obj = flow.collect(
                        new FlowStage(collector, 6),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 3: {
                Object obj = flow.collect(
                        new FlowStage(collector, 7),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 4: {
                Object obj = flow.collect(
                        new FlowStage(collector, 8),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 5: {
                Object obj = flow.collect(
                        new FlowStage(collector, 9),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Callers pick a wrapper by index, so renumbering these case labels changes which
            // wrapper every existing caller reaches, even though the wrapper numbers stay put.
            case 6: {
                Object obj = flow.collect(
                        new FlowStage(collector, 11),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 7: {
                Object obj = flow.collect(
                        new FlowStage(collector, 14),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 8: {
                Object obj = flow.collect(
                        new FlowStage(collector, 17),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 9: {
                Object obj = flow.collect(
                        new FlowStage(collector, 18),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // FlowStage 19 here and the default branch's SuspendStateMachine 19 share a number but
            // are separate wrapper classes.
            case 10: {
                Object obj = flow.collect(
                        new FlowStage(collector, 19),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 11: {
                Object obj = flow.collect(
                        new FlowStage(collector, 22),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 12: {
                Object obj = flow.collect(
                        new FlowStage(collector, 23),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 13: {
                Object obj = flow.collect(
                        new FlowStage(collector, 25),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 14: {
                Object obj = flow.collect(
                        new FlowStage(collector, 26),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // FlowStage 27 here is a different wrapper from the SuspendStateMachine 27 used by
            // PairedStepCollector's default branch.
            case 15: {
                Object obj = flow.collect(
                        new FlowStage(collector, 27),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // From index 16 on, the wrapper becomes SuspendStateMachine, with numbers rising from
            // 0 to 18 across cases 16 to 28 and skipping 3, 4, 6, 7, 15 and 16.
            // PairedStepCollector uses 3, 6, 21 and 27 with this class, none of which appear here.
            case 16: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 0),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 17: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 1),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 18: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 2),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 19: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 5),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Trace for index 20: SuspendStateMachine(collector, 8) is built, the store's collect
            // runs with it, and a completed collect returns Unit to the caller.
            case 20: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 8),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 21: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 9),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 22: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 10),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 23: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 11),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 24: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 12),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 25: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 13),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 26: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 14),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 27: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 17),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            case 28: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 18),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            // Reached for index 29 and above or for any negative index such as -1, each giving
            // SuspendStateMachine(collector, 19).
            default: {
                Object obj = flow.collect(
                        new SuspendStateMachine(collector, 19),
                        continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
