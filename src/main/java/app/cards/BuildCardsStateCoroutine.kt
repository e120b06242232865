/*
 * Turns a loaded-cards action into a ready list state. It emits a title row, one card row per card
 * and a trailing add-card row. It then copies the current state with the new rows and cards.
 */
package app.cards

import app.designsystem.ColorConstants
import app.di.AddCardDependencies
import app.push.ButtonClickHandler
import app.push.SwitchAction
import app.state2.ActionContext
import app.state2.Ready
import app.text2.TextUiConfig
import com.valvotra.bnpl.R
import kotlinx.collections.immutable.toImmutableList

class BuildCardsStateCoroutine(
    private val dependencies: AddCardDependencies
) {
    suspend operator fun invoke(
        state: ActionContext<*>
    ): CardsListViewModelState {
        val items = mutableListOf<CardListItem>()

        items += TitleItem(title = dependencies.resources.getString(R.string.add_card_list_added_cards))


        // Both casts throw if the context carries another action or state type.
        val action = state.action as ActionEvent
        val config = state.state as CardsListViewModelState
        // A card numbered "1234" is titled "···· 1234", while a null number yields the literal
        // text "null"; the card id doubles as the location id.
        action.cards.forEach { card ->
            val cardTitle = TextUiConfig(
                card.cardId,
                card.number?.let { "···· $it" } ?: "null"
            )
            val id = card.cardId


            items += CardItem(
                cardId = id,
                title = cardTitle,
                canBeDeleted = config.cardsMode == EditMode.DONE,
                actionIcon = 2131231110,
                action = ButtonClickHandler(dependencies, state, card, 2)
            )
        }
        val title = dependencies.resources.getString(R.string.add_card_list_add_new_card)
        val subTitle = dependencies.resources.getString(R.string.add_card_list_add_new_card_description)

        items += AddCardItem(
            TextUiConfig(
                text = title,
                locationId = title
            ),
            TextUiConfig(
                text = subTitle,
                locationId = subTitle,
                colorValue = ColorConstants.secondaryAccentIcons
            ),
            SwitchAction(9, dependencies, state)
        )

        // The copy keeps the mode and all three jobs, replacing only the loaded resource and the
        // card list.
        return config.copy(
            config = Ready(PollTask(items.toImmutableList(), false, null)),
            cards = action.cards
        )
    }
}
