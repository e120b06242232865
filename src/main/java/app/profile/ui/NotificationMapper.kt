package app.profile.ui

import app.loyalty.NotificationEntity
import app.notification.NotificationModel

/** For app.notifications2.SaveNotificationUseCase: a stored notification as the app's model and back. */
object NotificationMapper {

    fun toModel(entity: NotificationEntity) = with(entity) {
        NotificationModel(id, clientId, timestamp, title, text, deeplink, type, isRead, pushExternalId, pushSource)
    }

    fun toEntity(model: NotificationModel) = with(model) {
        NotificationEntity(id, clientId, timestamp, title, text, deeplink, type, isRead, pushExternalId, pushSource)
    }
}
