/*
 * Carries card info that ApplyCardInfo copies into the order-details state.
 */
package app.payment2;

import com.valvotra.bnpl.cards.api.domain.models.CardInfo;

public final class ShowCardInfo implements OrderAction {
    public final CardInfo cardInfo;

    public ShowCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }
}
