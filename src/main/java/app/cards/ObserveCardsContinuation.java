/*
 * Coroutine frame for DataSourceTask.observeCards: invokeSuspend records the resume value, sets
 * the label's sign bit to mark a resume, and re-enters observeCards with this frame.
 */
package app.cards;

import app.card.continuation.DataSourceTask;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveCardsContinuation extends ContinuationImpl {
    public Object state;
    public int label;
    public final DataSourceTask repository;

    public ObserveCardsContinuation(DataSourceTask $owner, ContinuationImpl completion) {
        super(completion);
        this.repository = $owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.state = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.observeCards(this);
    }
}
