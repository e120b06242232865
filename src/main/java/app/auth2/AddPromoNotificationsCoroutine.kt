/*
 * Seeds one client's notification store with five hard-coded entries and reports the outcome to
 * the user. The invoke extension reads the action from its ActionContext and converts its client
 * id. It builds the entries and passes each one to addUserNotificationUseCase in turn. It then
 * posts a success or an error message on userNotificationsBus, and it returns the incoming state
 * unchanged either way.
 */
package app.auth2

import app.data.local.NotificationType
import app.loyalty.NotificationEntity
import app.state2.ActionContext
import app.ui.util2.UiHelpers
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Inserts five fixed marketing and service notifications for the client named by the
 * AddListNotifications action, then reports success or failure on the notification bus.
 */
internal class AddPromoNotificationsCoroutine(private val ownerRepository: AppDependencies) {

    /**
     * Written as an extension on ActionContext, so action and state come from the caller's
     * context; the only outputs are the inserted rows and the bus message, which is why the state
     * is passed back as is.
     */
    suspend fun ActionContext<DebugInfoState>.invoke(): DebugInfoState {

        // Read before the try so that the catch block can still post its error message on the same
        // bus.
        val userNotificationsBus = ownerRepository.userNotificationsBus
        try {
            // Throws if the action is not AddListNotifications (ClassCastException) or the clientId is not a
            // number (NumberFormatException); both are caught below and shown as an error
            // notification.
            val clientId = (action as AddListNotifications).clientId.toLong()
            // The first three timestamps are relative to separate now() calls (now, one minute
            // earlier, one day earlier), so they fall newest-first; the last two share one fixed
            // local date-time in the system default zone, so their timestamps are equal.
            arrayListOf(
                NotificationEntity(
                    clientId = clientId,
                    timestamp = ZonedDateTime.now(),
                    title = "Только для вас",
                    text = "Успейте воспользоваться бонусами",
                    deeplink = "com.example.app://qrpage",
                    type = NotificationType.MARKETING,
                ),
                NotificationEntity(
                    clientId = clientId,
                    timestamp = ZonedDateTime.now().minusMinutes(1),
                    title = "Оформите карту Делимо | Финком и получите скидку",
                    text = "А ещё карта с кешбэком, дебетовая и вечно бесплатная",
                    deeplink ="",
                    type = NotificationType.MARKETING,
                ),
                NotificationEntity(
                    clientId = clientId,
                    timestamp = ZonedDateTime.now().minusDays(1),
                    title = "Скидка 10% в Модный Квартал!",
                    text = "До 30 апреля 2024 обновите гардероб",
                    deeplink = "",
                    type = NotificationType.MARKETING,
                ),
                NotificationEntity(
                    clientId = clientId,
                    timestamp = ZonedDateTime.of(2024, 5, 1, 23, 59, 0, 0, ZoneId.systemDefault()),
                    title = "Начислен штраф",
                    text = "Вы пропустили 3 платеж",
                    deeplink = "",
                    type = NotificationType.SERVICE,
                ),
                NotificationEntity(
                    clientId = clientId,
                    timestamp = ZonedDateTime.of(2024, 5, 1, 23, 59, 0, 0, ZoneId.systemDefault()),
                    title = "Скидка 10% в Северный Стиль",
                    text = "С 24 апреля по 31 мая 2024 года",
                    deeplink = "",
                    type = NotificationType.MARKETING,
                ),
            ).forEach {
                // Inserts run one at a time in list order; if one throws, the remaining entries
                // are not attempted, and earlier inserts are not undone here.
                ownerRepository.addUserNotificationUseCase.execute(it)
            }

            // Reached only when every insert returned without throwing.
            UiHelpers.showSuccessNotification(
                busOfNotifications = userNotificationsBus,
                text = "данные успешно добавлены"
            )

        } catch (e: java.lang.Exception) {
            // Only java.lang.Exception is caught, so Errors still propagate; the exception's
            // toString is appended to the message.
            UiHelpers.showErrorNotification(
                busOfNotifications = userNotificationsBus,
                text = "не удалось добавить данные, exception = $e"
            )
        }

        return state
    }
}
