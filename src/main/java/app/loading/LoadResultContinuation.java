/*
 * Continuation object for FileStorage.loadDocument. On resumption it keeps the incoming result,
 * sets the top bit of label and calls loadDocument again with three nulls and itself. flowState is
 * left for that method to fill and read.
 */
package app.loading;

import app.core.FileStorage;
import app.orderdetails.remote.GetOptionDocumentResponseDto;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A continuation helper class.
 */
public final class LoadResultContinuation extends ContinuationImpl {

    public int label;
    public GetOptionDocumentResponseDto flowState;
    public Object result;
    public final FileStorage storage;

    public LoadResultContinuation(FileStorage storage, ContinuationImpl completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return storage.loadDocument(null, null, null, this);
    }
}
