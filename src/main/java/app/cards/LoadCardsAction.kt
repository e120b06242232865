package app.cards

import app.state2.Action

/** Gap filled for `app/cards/CardsListViewModel.kt` (sent when the store is built): loads the saved cards. */
object LoadCardsAction : Action

/** Gap filled for `app/cards/CardsListActionCallback.kt` (key 0): closes the delete confirmation. */
object DismissDialogAction : Action
