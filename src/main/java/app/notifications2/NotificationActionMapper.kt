package app.notifications2

// kind 0 marks a notification as read by id; any other kind tries its deeplink
class NotificationActionMapper(private val viewModel: NotificationsViewModel, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects a String id; any other argument type throws ClassCastException.
                val action = MarkNotificationAsReadAction(p as String)
                viewModel.viewState.dispatch(action)
                return Unit
            }
            else -> {
                val action = TryDeeplinkNotificationAction(p as NotificationItem);
                viewModel.viewState.dispatch(action);
                return Unit
            }
        }
    }
}
