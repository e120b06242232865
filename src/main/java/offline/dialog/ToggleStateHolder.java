package offline.dialog;

import Tm.e0_2;
import Tm.h_2;
import Tm.s_2;
import Tm.w0_2;

/**
 * Boolean state that starts false. getStateFlow hands out the read-only wrapper, never the mutable
 * flow.
 */
public final class ToggleStateHolder implements StateSource {
    public static final ToggleStateHolderCompanion Companion = new ToggleStateHolderCompanion();
    public final w0_2 stateFlow = s_2.c(Boolean.FALSE);
    public final e0_2 readOnlyState = new e0_2(this.stateFlow);

    public final void setEnabled(boolean z) {
        this.stateFlow.n(null, Boolean.valueOf(z));
    }

    @Override // offline.dialog.StateSource
    public h_2 getStateFlow() {
        return this.readOnlyState;
    }
}
