/*
 * Coroutine frame for FileStorage.processResult. invokeSuspend saves the resume value, flags the
 * label as resumed with the sign bit and calls processResult again with this frame, while Z$0, L$0
 * and L$1 carry its boolean, config and operation across suspension.
 */
package app.cards;

import app.result3.BusinessOperation;

import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import J5.FileStorage;

public final class ProcessResultContinuation extends ContinuationImpl {
    public boolean Z$0;
    public RedesignResultConfig L$0;
    public BusinessOperation L$1;
    public int label;
    public Object result;
    public final FileStorage resultHandler;

    public ProcessResultContinuation(FileStorage resultHandler, ContinuationImpl completion) {
        super(completion);
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.resultHandler.processResult(false, null, null, this);
    }
}
