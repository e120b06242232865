/*
 * Holds the collaborators of the notifications screen, three of them NotificationsFlowUseCase
 * instances, and builds one TaggedHolder from four of them when constructed.
 */
package app.notifications2

import android.content.Context
import usecases.PrepareResultScreenComponentsUseCase
import app.deeplink.DeeplinkParser
import app.deeplink.PushPayloadHolder
import bus.UserNotificationsBus
import app.order2.ClearNotificationUseCase
import app.orderdetails.OrderInfoCoroutine
import result.ResultConfigBuilder
import holders.TaggedHolder
import app.tracking.SettingChoiceTracker

class NotificationsDependencies(val registry: SettingChoiceTracker, val unreadCountUseCase: NotificationsFlowUseCase, val notificationsUseCase: NotificationsFlowUseCase, val pager: ClearNotificationUseCase, val saveUseCase: NotificationsFlowUseCase, val tracker: OrderInfoCoroutine, val appContext: Context, val deeplinkParser: DeeplinkParser, val deeplinkHolder: PushPayloadHolder, mainActivityNotificationFilter: UserNotificationsBus, screenFlowHandler: PrepareResultScreenComponentsUseCase, resultConfigBuilder: ResultConfigBuilder) {
    private companion object

    /**
     * Built once here; mainActivityNotificationFilter, screenFlowHandler and resultConfigBuilder
     * are plain parameters, so they stay reachable only through this holder, while tracker is also
     * kept as a property.
     */
    val resultFlow: TaggedHolder = TaggedHolder(screenFlowHandler, mainActivityNotificationFilter, tracker, resultConfigBuilder)
}
