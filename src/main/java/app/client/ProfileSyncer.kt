/*
 * Keeps the profile data source's updates stream in step with authentication: every emitted auth
 * state, and each manual refresh of the current state, leads to one emitted success or error
 * result.
 */
package app.client

import app.client.info.ClientInfoError
import app.client.info.ClientInfoSuccess
import auth.AuthState
import auth.AuthStateProvider
import profile.ProfileDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mapper.toClientInfo
import java.util.concurrent.CancellationException

class ProfileSyncer(
    val clientApi: ClientApi,
    val profileDataSource: ProfileDataSource,
    val authStateProvider: AuthStateProvider,
    appScope: CoroutineScope,
) {
    init {
        // Launched in appScope when the object is constructed, so collection lasts as long as that
        // scope.
        authStateProvider.authState.onEach(::updateProfileInfo).launchIn(appScope)
    }

    suspend fun refreshProfile() {
        updateProfileInfo(authStateProvider.authState.value)
    }

    private suspend fun updateProfileInfo(authState: AuthState) = profileDataSource.updates.emit(
        when {
            // A signed-out state emits a success with no profile and makes no network call.
            !authState.isAuthorized -> ClientInfoSuccess(null)
            else -> try {
                ClientInfoSuccess(clientApi.getClient(authStateProvider.getClientId()).toClientInfo())
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation stops the work instead of being emitted as an
                // error.
                throw e
            } catch (e: Exception) {
                ClientInfoError(e)
            }
        }
    )
}
