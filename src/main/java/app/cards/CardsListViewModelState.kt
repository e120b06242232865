/*
 * Holds the cards screen state: the load resource, the cards, the edit mode and three optional
 * running jobs.
 */
package app.cards

import app.state2.Resource
import app.state2.Tagged
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import kotlinx.coroutines.Job

data class CardsListViewModelState(
    val config: Resource,
    val cards: List<CardInfo>,
    val cardsMode: EditMode,
    val contentJob: Job?,
    val errorJob: Job?,
    val deleteCardJob: Job?,
) : Tagged
