/*
 * Empty final class with no fields or methods.
 */
package app.card.flow;

public final class CardFlowHelper {}
