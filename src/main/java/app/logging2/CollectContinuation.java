package app.logging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for MediaUploadRepository.cleanUpStaleUploads; it keeps the lock and int
 * across suspension so cleanUpStaleUploads can resume where it stopped.
 */
public final class CollectContinuation extends ContinuationImpl {
    public Mutex L$0;
    public int I$0;
    public Object result;
    public int label;
    public final MediaUploadRepository mediaUploadRepository;

    public CollectContinuation(MediaUploadRepository owner, ContinuationImpl completion) {
        super(completion);
        this.mediaUploadRepository = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells cleanUpStaleUploads this frame is being resumed rather than
        // newly created.
        this.label |= Integer.MIN_VALUE;
        return this.mediaUploadRepository.cleanUpStaleUploads(this);
    }
}
