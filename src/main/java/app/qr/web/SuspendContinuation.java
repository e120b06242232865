/*
 * Continuation for QrInstructionViewModel.submitPendingOrder: on resumption it stores the
 * delivered value and calls that method again with itself, so the method resumes from label.
 */
package app.qr.web;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final QrInstructionViewModel viewModel;

    public SuspendContinuation(QrInstructionViewModel qrInstructionViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = qrInstructionViewModel;
    }

    /**
     * Value delivered on resumption, for submitPendingOrder to read.
     */
    public Object result;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return QrInstructionViewModel.submitPendingOrder(this.viewModel, this);
    }
}
