/*
 * Converts a notification event found in a KeyTemplateSource action into the matching analytics
 * event, copying across the button name or the unread flag. An action that is not a
 * NotificationEvent maps to null.
 */
package app.notifications4

import app.analytics5.AnalyticsEvent
import app.state.holder.KeyTemplateSource

object EventMapper {
    fun map(event: KeyTemplateSource): AnalyticsEvent? =
        when (val notificationEvent = event.action as? NotificationEvent) {
            is NotificationClick -> {
                app.analytics5.NotificationClick(notificationEvent.hasUnreadNotifications)
            }
            // HomeClick is matched by equality and passes no data along.
            HomeClick -> app.analytics5.HomeClick
            is PaymentsWayClick -> app.analytics5.PaymentsWayClick(notificationEvent.buttonName)
            is OrdersClick -> app.analytics5.OrdersClick(notificationEvent.buttonName)
            is WishListClick -> app.analytics5.WishListClick(notificationEvent.buttonName)
            is FAQClick -> app.analytics5.FAQClick(notificationEvent.buttonName)
            is ChatClick -> app.analytics5.ChatClick(notificationEvent.buttonName)
            is SettingsClick -> app.analytics5.SettingsClick(notificationEvent.buttonName)
            is Enter -> app.analytics5.EnterClick(notificationEvent.buttonName)
            // The when has no else branch, so the compiler requires a branch for every
            // NotificationEvent subtype; adding a subtype means adding a branch here.
            null -> null
        }
}
