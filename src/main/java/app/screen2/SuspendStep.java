package app.screen2;

import Tm.d0_2;

import app.notifications3.ActionState;

/**
 * Exposes a flow, plus a suspending resume step.
 */
public interface SuspendStep {
    d0_2 getFlow();

    Object resume(ActionState actionState, gl.c_2 continuationImpl);
}
