package app.config

import app.environment.CartMode
import app.setup2.AppEnvironmentSetup
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/**
 * Starts the remote config load of environments whose config source is Firebase Remote Config
 * ([CartMode.FRC]); the backend source ([CartMode.BRC]) is loaded by app.environment.EnvironmentHolder.
 * Firebase Remote Config is not on the build, so an FRC environment keeps the configs' defaults and says so.
 * Written for app/startup/MainViewModel, which calls [load] first at the start.
 */
@Singleton
class FirebaseRemoteConfigLoader @Inject constructor(
    private val environmentSetup: AppEnvironmentSetup,
) {

    fun load(dispatcher: CoroutineDispatcher) {
        if (environmentSetup.appEnvironment.remoteConfigSource == CartMode.FRC) {
            Timber.w("Firebase Remote Config is not available: the configs keep their defaults")
        }
    }
}
