/*
 * Declares an empty marker interface for card events, with no methods.
 */
package app.cards;

public interface CardEvent {

}
