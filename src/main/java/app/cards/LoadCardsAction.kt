package app.cards

import app.state2.Action

/** For `app/cards/CardsListViewModel.kt` (sent when the store is built): loads the saved cards. */
object LoadCardsAction : Action

/** For `app/cards/CardsListActionCallback.kt` (key 0): closes the delete confirmation. */
object DismissDialogAction : Action
