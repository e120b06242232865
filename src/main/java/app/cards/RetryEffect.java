/*
 * Stateless retry action, exposed as a single shared INSTANCE.
 */
package app.cards;

import app.state2.Action;

public final class RetryEffect implements Action {
    public static final RetryEffect INSTANCE = new RetryEffect();
}
