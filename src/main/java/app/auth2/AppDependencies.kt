package app.auth2

import app.card.continuation.RepositoryTask
import app.notifications2.SaveNotificationUseCase
import app.notifications3.ViewHolderBase
import banner.BannerScreen
import app.setup2.AppEnvironmentSetup

/**
 * Holds the dependencies that AppViewModel reads when it is constructed. The constructor only
 * stores them and does no work of its own.
 */
class AppDependencies(

    val authRepository: BannerScreen,
    val userNotificationsBus: ViewHolderBase,
    val appEnvironmentBuilder: AuthConfigFactory,
    val configLoader: ConfigLoader,
    val environmentHolder: AppEnvironmentSetup,
    val logger: BrandBannerType,
    val crashReporter: SaveNotificationUseCase,
    val featureFlags: RepositoryTask,

) {
    private companion object
}
