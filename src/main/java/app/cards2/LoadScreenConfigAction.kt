/*
 * Action that carries the card info it is dispatched with.
 */
package app.cards2

import app.state2.Action
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

internal data class LoadScreenConfigAction(
    val cardInfo: CardInfo,
) : Action
