/*
 * Holds a shared flow with no replay and a one-slot buffer; when the buffer is full, emit
 * suspends.
 */
package app.ui.util;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DefaultFlowHolder {
    public final MutableSharedFlow defaultFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

}
