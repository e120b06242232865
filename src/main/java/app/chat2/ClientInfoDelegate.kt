package app.chat2

import app.descriptor.DescriptorBase
import app.loyalty.ClientInfo
import app.notifications.ClientInfoRepository

/**
 * Kind 2 of the merged RepositoryDelegate (moved here): the client's info that app/notifications/ClientInfoRepository.kt
 * keeps and reloads on each change of the sign-in state, as deeplink/DeeplinkHandler.kt asks it (`fetchClientInfo`).
 */
class ClientInfoDelegate(clientInfoRepository: ClientInfoRepository) {

    private val source: DescriptorBase<ClientInfo> = clientInfoRepository.clientInfoFlow

    // все источники загружаются без принудительного обновления
    suspend fun fetchClientInfo(): ClientInfo = source.load(false)
}
