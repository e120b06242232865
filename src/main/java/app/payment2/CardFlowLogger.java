/*
 * Writes one debug message through Timber, tagging that single call ALFA_CARD_FLOW; nothing is
 * kept between calls.
 */
package app.payment2;

import timber.log.Timber;

public final class CardFlowLogger {
    public static final void logFlow(CardFlowLogger cardFlowLogger, String message) {
        Timber.Forest logTree = Timber.Forest;
        logTree.tag("ALFA_CARD_FLOW");
        logTree.d(message, new Object[0]);
    }
}
