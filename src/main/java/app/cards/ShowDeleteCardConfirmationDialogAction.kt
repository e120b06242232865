/*
 * Store action carrying the card that a delete confirmation dialog concerns.
 */
package app.cards

import app.state2.Action
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

internal data class ShowDeleteCardConfirmationDialogAction(val cardInfo: CardInfo) : Action
