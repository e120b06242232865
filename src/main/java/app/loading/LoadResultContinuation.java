package app.loading;

import app.core.FileStorage;
import app.orderdetails.remote.GetOptionDocumentResponseDto;
import app.coroutines.internal.c_2;

/**
 * A continuation helper class.
 */
public final class LoadResultContinuation extends c_2 {

    public int label;
    public GetOptionDocumentResponseDto flowState;
    public Object result;
    public final FileStorage storage;

    public LoadResultContinuation(FileStorage storage, c_2 completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The high bit is set on the label before this frame is passed back into loadDocument with
        // null arguments.
        this.label |= 0x80000000;
        return storage.loadDocument(null, null, null, this);
    }
}
