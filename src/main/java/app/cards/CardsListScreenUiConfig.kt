/*
 * Groups the screen content with whether the delete dialog shows and an optional card.
 */
package app.cards

import app.content.ScreenContent
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

data class CardsListScreenUiConfig(
    val content: ScreenContent,
    val isShowDeleteDialog: Boolean,
    val cardInfo: CardInfo?,
)
