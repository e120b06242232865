/*
 * Groups the repositories, factories, use cases and buses that the store's callbacks need into one
 * constructor-injected holder. messageHost adds no logic and returns the same userNotificationsBus
 * object under a second name.
 */
package app.auth2

import app.notifications.NotificationRepository
import app.notifications2.SaveNotificationUseCase
import app.notifications3.ViewHolderBase
import auth.AuthRepository
import app.setup2.AppEnvironmentSetup

class AppDependencies(

    val authRepository: AuthRepository,
    val userNotificationsBus: ViewHolderBase,
    val appEnvironmentBuilder: AuthConfigFactory,
    val configLoader: EnvironmentSettings,
    val environmentHolder: AppEnvironmentSetup,
    val changeEnvironmentUseCase: BrandBannerType,
    val addUserNotificationUseCase: SaveNotificationUseCase,
    val featureFlags: NotificationRepository,

) {
    /** The user notifications bus, where the coroutines' messages go. */
    val messageHost get() = userNotificationsBus

    private companion object
}
