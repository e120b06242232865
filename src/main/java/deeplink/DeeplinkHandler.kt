/*
 * Decides whether a deeplink described by OrderParams may be acted on, and returns that as a
 * Boolean through the BaseUseCase execute entry point. It combines three checks. The link's client
 * id must match the signed-in one. A profile flag is fetched when the params ask for it. When an
 * order id is present, the loaded order must carry the requested special option with an accepted
 * URL code. A 404 while loading the order becomes false, and other DetailedExceptions reach the
 * caller.
 */
package deeplink

import app.auth.AuthHolder
import app.chat2.ClientInfoDelegate
import app.domain.BaseUseCase
import app.error.DetailedException
import app.notifications.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

internal class DeeplinkHandler(
    private val authHolder: AuthHolder,
    private val ordersRepository: OrderRepository,
    private val repository: ClientInfoDelegate,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<OrderParams, Boolean>(dispatcher) {

    override suspend fun execute(params: OrderParams): Boolean = checkDeeplink(params)

    /**
     * Проверка параметров для обработки deeplink.
     */
    suspend fun checkDeeplink(params: OrderParams): Boolean {
        // A null clientId counts as a match. For example, clientId "42" against
        // authHolder.clientId "7" gives false.
        val preCheck = params.clientId
            ?.let { it == authHolder.clientId }
            ?: true

        // This check short-circuits. A false preCheck does not, so the order is still loaded
        // before the two results are combined.
        if (!checkValvotraSwitchOffOrNot(params)) return false
        val postCheck = checkHiddenModeAndSchedule(params)
        return preCheck && postCheck
    }

    private suspend fun checkValvotraSwitchOffOrNot(params: OrderParams): Boolean {
        if (params.needValvotraSwitchOffCheck) {
            val clientProfile = repository.fetchClientInfo()
            // If no profile comes back, the link is let through.
            if (clientProfile != null && clientProfile.isValvotraSwitchOff) {
                Timber.d("deeplink blocked: valvotra switch off")
                return false
            }
        }
        return true
    }

    private suspend fun checkHiddenModeAndSchedule(params: OrderParams): Boolean {
        return with(params) {
            when {
                orderId == null -> true
                else -> try {
                    val order = ordersRepository.loadOrder(orderId)
                    when {
                        specialId != null -> {
                            val hasSpecial = order.optionsSpecialAlfa.any {
                                it.special?.id == specialId
                            }
                            // This returns from the whole function, not just the when. Both
                            // conditions are needed: the order must hold the special id, and
                            // specialUrlCode must be one of the five codes, so a null code gives
                            // false.
                            return hasSpecial && specialUrlCode in listOf(
                                "anketa_url",
                                "requisites_add_card_url",
                                "requisites_replenishment_url",
                                "alfa_mobile_url",
                                "delivery_url",
                            )
                        }

                        else -> true
                    }
                } catch (inner: DetailedException) {
                    // Only a missing order (404) is turned into a refusal. Any other code is
                    // rethrown to the caller of checkDeeplink.
                    if (inner.code == 404) return false else throw inner
                }
            }
        }
    }

}
