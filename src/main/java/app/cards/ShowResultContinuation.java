/*
 * Coroutine frame that lets FileStorage.showResult suspend and resume. invokeSuspend stores the
 * resume value, sets the label's sign bit to mark a resume and calls showResult again, while L$0,
 * L$1 and Z$0 keep that method's locals across suspension.
 */
package app.cards;

import app.result3.BusinessOperation;

import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import J5.FileStorage;

public final class ShowResultContinuation extends ContinuationImpl {
    public OnCloseCallbackParams L$0;
    public BusinessOperation L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final FileStorage resultHandler;

    public ShowResultContinuation(FileStorage resultHandler, Continuation completion) {
        super(completion);
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.resultHandler.showResult(null, null, false, null, null, this);
    }
}
