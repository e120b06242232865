package app.profile.lifecycle

import app.state2.Action

/**
 * Экшон для отображения ошибки
 */
data class DisplayErrorAction(

    val status: String = "",
    val isPaymentOptionSbp: Boolean = false
) : Action
