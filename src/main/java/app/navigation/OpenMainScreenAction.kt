package app.navigation

import app.state.holder.Disposable

// For app/orders/OrdersScreenKt.kt: the empty orders list's button action, to the app's main screen.
object OpenMainScreenAction : Disposable
