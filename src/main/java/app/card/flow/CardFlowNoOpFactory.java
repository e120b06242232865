/*
 * Stateless Action exposed through its single shared INSTANCE.
 */
package app.card.flow;

import app.state2.Action;

public final class CardFlowNoOpFactory implements Action {
    public static final CardFlowNoOpFactory INSTANCE = new CardFlowNoOpFactory();
}
