package app.chat2

import app.descriptor.DescriptorBase
import app.loyalty.ClientInfo
import app.notifications.ClientInfoRepository
import app.state2.Failure
import app.state2.Ready
import app.state2.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Kind 2 of the merged RepositoryDelegate (moved here): the client's info that app/notifications/ClientInfoRepository.kt
 * keeps and reloads on each change of the sign-in state, as deeplink/DeeplinkHandler.kt asks it (`fetchClientInfo`).
 */
class ClientInfoDelegate @Inject constructor(clientInfoRepository: ClientInfoRepository) {

    val source: DescriptorBase<ClientInfo> = clientInfoRepository.clientInfoFlow

    // все источники загружаются без принудительного обновления
    suspend fun fetchClientInfo(): ClientInfo = source.load(false)

    /** The kept client info as the loyalty landing's `LoyaltyCollector` reads it: [Ready], or [Failure] when it can't load. */
    val state: Flow<Resource> = flow<Resource> { emit(Ready(fetchClientInfo())) }.catch { emit(Failure(it)) }
}
