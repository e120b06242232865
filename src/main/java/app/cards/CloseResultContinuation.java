/*
 * Coroutine frame that lets FileStorage.closeResult suspend and resume. invokeSuspend stores the
 * resume value, marks the label and calls closeResult again with this frame, while L$0, L$1 and
 * Z$0 keep that method's locals across suspension.
 */
package app.cards;

import app.result3.BusinessOperation;

import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import J5.FileStorage;

public final class CloseResultContinuation extends ContinuationImpl {
    public OnCloseCallbackParams L$0;
    public BusinessOperation L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final FileStorage resultHandler;

    public CloseResultContinuation(FileStorage resultHandler, ContinuationImpl completion) {
        super(completion);
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return this.resultHandler.closeResult(null, null, false, null, null, this);
    }
}
