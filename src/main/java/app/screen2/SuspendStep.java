package app.screen2;

import kotlinx.coroutines.flow.SharedFlow;

import app.notifications3.ActionState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Exposes a flow, plus a suspending resume step.
 */
public interface SuspendStep {
    SharedFlow getFlow();

    Object resume(ActionState actionState, ContinuationImpl continuationImpl);
}
