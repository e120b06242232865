/*
 * Continuation for UiHelpers.awaitValue. When resumed, it saves the value in result, sets the sign
 * bit of label to mark a resumption, and re-enters awaitValue with a null first argument and
 * itself; event and buffer are not touched here.
 */
package app.session5;

import buffers.ByteBuffer2;

import app.ui.util2.UiHelpers;

import app.ui.util3.ActionEvent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public ActionEvent event;
    public int label;
    public ByteBuffer2 buffer;
    public Object result;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UiHelpers.awaitValue(null, this);
    }
}
