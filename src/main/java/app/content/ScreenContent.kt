package app.content

import com.valvotra.bnpl.cards.api.domain.models.CardInfo

/** For `app/cards/CardsListScreenUiConfig.kt`: what the saved-cards list shows, its [cards] in order. */
data class ScreenContent(val cards: List<CardInfo>)
