/*
 * Holds a required string id and an optional timestamp, serialized by
 * PurchaseOptionRequestOptionSerializer. The seen-mask constructor throws unless bit 0 is set and
 * clears timestamp when bit 1 is absent. The plain constructor stores both values as given.
 */
package data.model

import kotlinx.serialization.Serializable
import java.time.ZonedDateTime
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PurchaseOptionRequestOptionSerializer::class)
class TimestampedId {

    val id: String
    val timestamp: ZonedDateTime?

    constructor(seen: Int, id: String, timestamp: ZonedDateTime?) {
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, PurchaseOptionRequestOptionSerializer.descriptor)
        }
        this.id = id
        this.timestamp = if ((seen and 2) == 0) null else timestamp
    }

    constructor(id: String, timestamp: ZonedDateTime?) {
        this.id = id
        this.timestamp = timestamp
    }

    companion object {
        val serializers: Array<Lazy<*>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, LazyProvider(11))
        )
    }
}
