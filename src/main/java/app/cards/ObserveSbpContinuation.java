/*
 * Coroutine frame for RepositoryTask.observeSbp: invokeSuspend records the resume value, sets the
 * label's sign bit to mark a resume, and re-enters observeSbp with this frame.
 */
package app.cards;

import app.card.continuation.RepositoryTask;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveSbpContinuation extends ContinuationImpl {
    public Object state;
    public int label;
    public final RepositoryTask repository;

    public ObserveSbpContinuation(RepositoryTask $owner, ContinuationImpl completion) {
        super(completion);
        this.repository = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.state = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.observeSbp(this);
    }
}
