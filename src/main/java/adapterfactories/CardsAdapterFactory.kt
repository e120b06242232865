package adapterfactories

import adapters.CardsAdapter
import delegates.CardItemDelegate

/** For `SelectCardFragment`: the card list's adapter over its item delegate. */
fun createCardsAdapter(delegate: CardItemDelegate): CardsAdapter = CardsAdapter(delegate)
