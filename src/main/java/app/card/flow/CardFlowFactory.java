/*
 * Stateless Action exposed through its single shared INSTANCE.
 */
package app.card.flow;

import app.state2.Action;

public final class CardFlowFactory implements Action {
    public static final CardFlowFactory INSTANCE = new CardFlowFactory();
}
