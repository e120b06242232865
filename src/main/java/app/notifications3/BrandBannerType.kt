package app.notifications3

/**
 * Gap filled for app/notifications3/MainActivityNotificationFilter.kt: a user notification, shown over the main
 * screen when [isDisplayOnMain] says so.
 */
interface BrandBannerType {
    val isDisplayOnMain: Boolean
}
