/*
 * Holds the suspended position of CardTokenLoader.fetchCardsWithDelay. invokeSuspend stores the
 * resumed value in result, ORs Integer.MIN_VALUE into label, and calls fetchCardsWithDelay again
 * with null and this object.
 */
package app.cards2;

import app.cards.CardTokenLoader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CardTokenLoader this$0;

    public ViewModelContinuation(CardTokenLoader cardTokenLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cardTokenLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchCardsWithDelay = this.this$0.fetchCardsWithDelay(null, this);
        return objFetchCardsWithDelay;
    }
}
