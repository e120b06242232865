package clientinfo

import app.notifications.ClientInfoRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * For `app/webview3/BaseWebFragment.kt`: the signed-in client's info that the app keeps
 * (`ClientInfoRepository.clientInfoFlow`, [storage]), which the web screen clears when the session has to start again.
 */
@Singleton
class ClientInfoDataSource @Inject constructor(repository: ClientInfoRepository) {
    val storage = repository.clientInfoFlow
}
