package app.notifications2

import android.content.Context
import app.auth2.ScreenFlowHandler
import app.deeplink.DeeplinkParser
import app.deeplink.PushPayloadHolder
import app.notifications3.MainActivityNotificationFilter
import app.order2.OrderBannerUseCase
import app.orderdetails.OrderInfoCoroutine
import app.result3.RedesignResultBuilder
import holders.TaggedHolder
import app.tracking.SettingChoiceTracker

/**
 * One NotificationsFlowUseCase type fills three roles; each instance is told apart only by the
 * kind it was built with.
 */
class NotificationsDependencies(val registry: SettingChoiceTracker, val unreadCountUseCase: NotificationsFlowUseCase, val notificationsUseCase: NotificationsFlowUseCase, val pager: OrderBannerUseCase, val saveUseCase: NotificationsFlowUseCase, val tracker: OrderInfoCoroutine, val appContext: Context, val deeplinkParser: DeeplinkParser, val deeplinkHolder: PushPayloadHolder, mainActivityNotificationFilter: MainActivityNotificationFilter, screenFlowHandler: ScreenFlowHandler, resultConfigBuilder: RedesignResultBuilder) {
    /**
     * Empty companion kept private so nothing outside the class reaches it.
     */
    private companion object

    /**
     * Built once per dependencies object from four constructor arguments; the filter, handler and
     * builder are not kept as separate properties.
     */
    val resultFlow: TaggedHolder = TaggedHolder(screenFlowHandler, mainActivityNotificationFilter, tracker, resultConfigBuilder)
}
