package app.order

// For app/notifications/OrderRepository.kt (ordersFlow) and deeplink/DeeplinkViewModel.kt:
// the state of the orders list, read exhaustively by the deeplink handler.
sealed interface OrderState
