/*
 * Card-input error that passes its title and message unchanged to ErrorBase.
 */
package app.cards;

import app.screen2.ErrorBase;

public final class CardInputError extends ErrorBase {
    public CardInputError(String title, String message) {
        super(title, message);
    }
}
