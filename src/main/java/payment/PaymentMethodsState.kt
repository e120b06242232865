package payment

/**
 * For `app/notifications/SbpRepository.kt` and `data/CardsRepositoryImpl.kt`: the state of the client's
 * card list, which the repository publishes before and after each load.
 */
sealed interface PaymentMethodsState

object PaymentMethodsLoading : PaymentMethodsState

data class PaymentMethodsSuccess(val cards: List<Any?>) : PaymentMethodsState

data class PaymentMethodsError(val error: Throwable) : PaymentMethodsState
