package clientinfo

import app.api3.ClientApi
import app.auth.AuthHolder
import app.chat2.ClientInfoDelegate
import cache.DescriptorBase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Gap filled for `app/webview3/BaseWebFragment.kt`: the signed-in client's info, loaded once from the server and kept
 * ([storage]) until the web screen clears it when the session has to start again.
 */
@Singleton
class ClientInfoDataSource @Inject constructor(authHolder: AuthHolder, api: ClientApi) {
    val storage = DescriptorBase({ ClientInfoDelegate(authHolder, api).fetchClientInfo() }, CoroutineScope(SupervisorJob() + Dispatchers.IO))
}
