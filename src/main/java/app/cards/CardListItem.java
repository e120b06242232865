/*
 * Empty abstract base for card list rows such as AddCardItem.
 */
package app.cards;

public abstract class CardListItem {
}
