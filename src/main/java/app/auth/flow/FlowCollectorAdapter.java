/*
 * Flow that forwards a StateFlow to a downstream collector through a SuspendStateMachine wrapper,
 * with index choosing which of two wrapper variants is built for each collect call.
 */
package app.auth.flow;

import app.payment2.SuspendStateMachine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowCollectorAdapter
        implements Flow {

    /**
     * 0 selects the wrapper built with 15; every other value, including a negative one, selects
     * the one built with 16.
     */
    public final int index;
    public final StateFlow upstream;

    public FlowCollectorAdapter(
            StateFlow upstream,
            int index
    ) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public Object collect(
            FlowCollector collector,
            Continuation continuation
    ) {
        switch (index) {
            case 0: {
                SuspendStateMachine machine =
                        new SuspendStateMachine(collector, 15);

                Object result =
                        upstream.collect(machine, continuation);

                // A suspended upstream collect returns COROUTINE_SUSPENDED, which must reach the
                // caller unchanged so the caller suspends too; any other completion value is
                // replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? result
                        : Unit.INSTANCE;
            }
            default: {
                SuspendStateMachine machine =
                        new SuspendStateMachine(collector, 16);

                Object result =
                        upstream.collect(machine, continuation);

                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? result
                        : Unit.INSTANCE;
            }
        }
    }
}
