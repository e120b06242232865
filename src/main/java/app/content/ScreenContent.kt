package app.content

import com.valvotra.bnpl.cards.api.domain.models.CardInfo

/** Gap filled for `app/cards/CardsListScreenUiConfig.kt`: what the saved-cards list shows, its [cards] in order. */
data class ScreenContent(val cards: List<CardInfo>)
