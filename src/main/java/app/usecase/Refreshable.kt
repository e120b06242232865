package app.usecase

/** For `app.notifications2.NotificationsViewModel` (and `helpers.injectDependencies`): a screen's data that can be loaded again and stopped. */
interface Refreshable {
    fun refresh(force: Boolean)
    fun stop()
}
