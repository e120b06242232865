/*
 * Adapts a SharedFlow into a plain Flow by wrapping each downstream collector before subscribing.
 * The kind fixed at construction picks the wrapper: 0 uses FlowStage with 28, 1 uses
 * SuspendStateMachine with 26, and any other value uses SuspendStateMachine with 28. The shared
 * flow does the emitting; this class only picks the adapter and turns completion into Unit.
 */
package app.order2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.payment2.SuspendStateMachine;
import app.startup.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DispatchingHandler implements Flow {
    public final int kind;
    public final SharedFlow delegate;

    public DispatchingHandler(SharedFlow source, int i) {
        this.kind = i;
        this.delegate = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Example: kind 5 falls to default, the same wrapper type as kind 1 but with 28 instead of
        // 26.
        switch (kind) {
            case 0:
                Object c5 = this.delegate.collect(new FlowStage(flowCollector, 28), continuation);
                return c5 == CoroutineSingletons.COROUTINE_SUSPENDED ? c5 : Unit.INSTANCE;
            case 1:
                Object c6 = this.delegate.collect(new SuspendStateMachine(flowCollector, 26), continuation);
                return c6 == CoroutineSingletons.COROUTINE_SUSPENDED ? c6 : Unit.INSTANCE;
            default:
                Object c7 = this.delegate.collect(new SuspendStateMachine(flowCollector, 28), continuation);
                return c7 == CoroutineSingletons.COROUTINE_SUSPENDED ? c7 : Unit.INSTANCE;
        }
    }
}
