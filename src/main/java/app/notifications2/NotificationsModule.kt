package app.notifications2

import analytics.AnalyticsSink
import android.content.Context
import app.auth.AuthHolder
import app.deeplink.DeeplinkParser
import app.deeplink.PushPayloadHolder
import app.notifications.NotificationRepository
import app.order2.ClearNotificationUseCase
import app.orderdetails.OrderInfoCoroutine
import app.tracking.SettingChoiceTracker
import bus.UserNotificationsBus
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import result.ResultConfigBuilder
import usecases.PrepareResultScreenComponentsUseCase

/**
 * The notification centre's dependencies (its view model's): the setting-choice tracker of the centre's clicks
 * (mode 1), the three kinds of its flow use case (0 pages, 2 marks all read, 1 counts), the read mark of one
 * notification, and the screen's own navigator.
 */
@Module
@InstallIn(ViewModelComponent::class)
object NotificationsModule {

    @Provides
    fun notificationsDependencies(
        analytics: AnalyticsSink,
        repository: NotificationRepository,
        authHolder: AuthHolder,
        tracker: OrderInfoCoroutine,
        @ApplicationContext context: Context,
        deeplinkParser: DeeplinkParser,
        deeplinkHolder: PushPayloadHolder,
        notificationsBus: UserNotificationsBus,
        resultScreens: PrepareResultScreenComponentsUseCase,
        resultConfigBuilder: ResultConfigBuilder,
    ): NotificationsDependencies = NotificationsDependencies(
        SettingChoiceTracker(analytics, 1),
        NotificationsFlowUseCase(repository, authHolder, Dispatchers.IO, 0),
        NotificationsFlowUseCase(repository, authHolder, Dispatchers.IO, 2),
        ClearNotificationUseCase(repository, Dispatchers.IO),
        NotificationsFlowUseCase(repository, authHolder, Dispatchers.IO, 1),
        tracker,
        context,
        deeplinkParser,
        deeplinkHolder,
        notificationsBus,
        resultScreens,
        resultConfigBuilder,
    )
}
