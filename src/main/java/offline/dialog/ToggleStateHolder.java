/*
 * Holds a boolean, starting false, in a MutableStateFlow; setEnabled writes it, and getStateFlow
 * hands out a read-only StateFlow view of that same value.
 */
package offline.dialog;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ToggleStateHolder implements StateSource {
    public static final ToggleStateHolderCompanion Companion = new ToggleStateHolderCompanion();
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Must stay after stateFlow, because field initializers run in order; if reversed, asStateFlow
     * would receive null.
     */
    public final StateFlow readOnlyState = FlowKt.asStateFlow(this.stateFlow);

    public final void setEnabled(boolean enabled) {
        this.stateFlow.setValue(Boolean.valueOf(enabled));
    }

    @Override // offline.dialog.StateSource
    public Flow getStateFlow() {
        return this.readOnlyState;
    }
}
