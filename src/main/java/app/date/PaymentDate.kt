package app.date

import java.time.Instant
import kotlin.time.Duration
import kotlin.time.toJavaDuration

// Gap filled for app/login/SendSmsCodeUseCase.kt (AuthCodeState.codeRefreshTime): a moment in time.
data class PaymentDate(val instant: Instant) {

    operator fun plus(duration: Duration): PaymentDate = PaymentDate(instant.plus(duration.toJavaDuration()))
}
