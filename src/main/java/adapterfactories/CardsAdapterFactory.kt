package adapterfactories

import adapters.CardsAdapter
import delegates.CardItemDelegate

/** Gap filled for `SelectCardFragment`: the card list's adapter over its item delegate. */
fun createCardsAdapter(delegate: CardItemDelegate): CardsAdapter = CardsAdapter(delegate)
