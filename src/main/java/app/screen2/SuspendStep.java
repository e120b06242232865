package app.screen2;

import kotlinx.coroutines.flow.SharedFlow;

import app.notifications3.ActionState;

/**
 * Exposes a flow, plus a suspending resume step.
 */
public interface SuspendStep {
    SharedFlow getFlow();

    Object resume(ActionState actionState, gl.c_2 continuationImpl);
}
