package data.model

import kotlinx.serialization.Serializable
import app.model.serial.DefaultLocalValueProvider
import java.time.ZonedDateTime

@Serializable
data class Option(
    val id: String,
    @Serializable(DefaultLocalValueProvider::class)
    val newPaymentDate: ZonedDateTime?
)
