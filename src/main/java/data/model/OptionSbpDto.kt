/*
 * A payment option reference with an optional new payment date, encoded by OptionSbpDtoSerializer.
 */
package data.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.time.ZonedDateTime

@OptIn(ExperimentalSerializationApi::class)
@Serializable(with = OptionSbpDtoSerializer::class)
public data class OptionSbpDto(
    public val optionId: String,
    public val newPaymentDate: ZonedDateTime?,
) {
    public companion object {
        /**
         * Per-element serializer slots. Slot 0 is null because optionId uses the built-in string
         * serializer. Slot 1 resolves ZonedDateTime through the format's SerializersModule when it
         * runs.
         */
        @JvmField
        public val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(ZonedDateTime::class) },
        )
    }
}
