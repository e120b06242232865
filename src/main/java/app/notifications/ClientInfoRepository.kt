/*
 * Builds the client's profile from the client API and shares it through a reloadable descriptor.
 * Creating the repository starts a collector on the app scope that reloads the descriptor on each
 * auth state emission, and each reload runs loadClientInfo. That method fetches the base client
 * record and adds loyalty details only for loyalty-registered clients. It then maps the status
 * string and known properties and assembles the ClientInfo. A failed loyalty request is logged and
 * leaves loyalty null, while a failed base request propagates out of the method.
 */
package app.notifications

import app.api3.ClientApi
import app.auth.AuthHolder
import app.descriptor.DescriptorBase
import app.loyalty.AlfaUnbinded
import app.loyalty.CardAdded
import app.loyalty.Client
import app.loyalty.ClientInfo
import app.loyalty.Loyalty
import app.loyalty.LoyaltyClientInfo
import app.loyalty.NoCard
import app.loyalty.NotClient
import app.loyalty.Property
import app.loyalty.ReviewFlag
import app.loyalty.Undefined
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class ClientInfoRepository(
    val authHolder: AuthHolder,
    dispatcher: CoroutineDispatcher,
    appScope: CoroutineScope,
    private val api: ClientApi
) {
    /**
     * The descriptor's scope is the app scope's context with the dispatcher added, so its loads
     * take the dispatcher and the app scope's job.
     */
    val clientInfoFlow =
        DescriptorBase<ClientInfo>(
            ::loadClientInfo,
            CoroutineScope(appScope.coroutineContext + dispatcher)
        )

    /**
     * The collector never returns, so this coroutine lives as long as appScope and every auth
     * change triggers a reload.
     */
    init {
        appScope.launch {
            ClientInfoCollector(this@ClientInfoRepository).invoke()
        }
    }

    suspend fun loadClientInfo(): ClientInfo {
        val clientInfoDto = api.getClient(clientId = authHolder.clientId)!!

        var loyaltyClientInfo: LoyaltyClientInfo? = null
        // Only clients registered in loyalty trigger the second request; for others loyalty stays
        // null.
        if (clientInfoDto.clientInfo.isRegisteredInLoyalty) {
            try {
                val loyaltyClientInfoDto =
                    api.getLoyaltyClientInfo(clientId = authHolder.clientId)
                loyaltyClientInfo = LoyaltyClientInfo(
                    loyalty = loyaltyClientInfoDto.loyalty?.let { loyaltyDto ->
                        val loyaltyUrl = loyaltyDto.findHeaderValue("loyalty_url")
                        val loyaltyAlfaUrl = loyaltyDto.findHeaderValue("loyalty_alfa_url")
                        Loyalty(
                            loyaltyUrl = loyaltyUrl,
                            balance = loyaltyDto.balance,
                            alfaFlowUrl = loyaltyAlfaUrl,
                            isBlocked = loyaltyDto.isBlocked
                        )
                    }
                )
            } catch (error: Throwable) {
                // Any error in the request or the mapping is only logged, so the profile still
                // loads with loyalty null.
                Timber.e(error, "Cannot load loyaltyClientInfo")
            }
        }

        val loyalty = loyaltyClientInfo?.loyalty

        // The status is matched after lowercasing with Locale.ROOT, so "AddCard" gives CardAdded;
        // an unlisted value such as "vip" keeps its original text in Undefined.
        val clientStatus = when (clientInfoDto.clientInfo.status?.lowercase(Locale.ROOT)) {
            "" -> NoCard
            "alfaunbinded" -> AlfaUnbinded
            "addcard" -> CardAdded
            "client" -> Client
            "notclient" -> NotClient
            null -> NoCard
            else -> Undefined(code = clientInfoDto.clientInfo.status)
        }

        val properties = mutableMapOf<ReviewFlag, Property>()

        // A name is kept only if it equals IS_NEED_REVIEW's backendName after lowercasing, and its
        // value is parsed with toBoolean, so "TRUE" gives true and any other text false. Other
        // names pair with null and are skipped below, and a repeated name overwrites the earlier
        // entry.
        clientInfoDto.clientInfo.properties.forEach { propertyDto ->
            val parsedPropertyPair = when (propertyDto.name.lowercase(Locale.ROOT)) {
                ReviewFlag.IS_NEED_REVIEW.backendName -> ReviewFlag.IS_NEED_REVIEW to
                        propertyDto.value.toBoolean()
                else -> null to "unknownName"
            }
            parsedPropertyPair.first?.let {
                try {
                    properties[it] = Property(
                        name = it,
                        value = parsedPropertyPair.second,
                        partnerId = propertyDto.partnerId
                    )
                } catch (throwable: Throwable) {
                    Timber.e(throwable, "Cannot convert propertyDto=$propertyDto")
                }
            }
        }

        return ClientInfo(
            firstName = clientInfoDto.clientInfo.firstName,
            lastName = clientInfoDto.clientInfo.lastName,
            middleName = clientInfoDto.clientInfo.middleName,
            birthdate = clientInfoDto.clientInfo.birthdate,
            phone = clientInfoDto.clientInfo.phone,
            email = clientInfoDto.clientInfo.email,
            isRegisteredInLoyalty = clientInfoDto.clientInfo.isRegisteredInLoyalty,
            clientStatus = clientStatus,
            loyalty = loyalty,
            properties = properties,
            isValvotraSwitchOff = clientInfoDto.isValvotraSwitchOff
        )
    }
}
