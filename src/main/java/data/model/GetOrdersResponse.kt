/*
 * Holds the list of orders from an orders response. The seen-mask constructor throws a
 * missing-field exception unless bit 0 is set, and it turns a null list into an empty one.
 */
package data.model

import kotlinx.serialization.Serializable
import app.model.serial.DefaultLocalValueProvider
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = GetOrdersResponseSerializer::class)
data class GetOrdersResponse(val orders: List<Any?>) {
    constructor(seen: Int, orders: List<Any?>?) : this(orders ?: emptyList()) {
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, GetOrdersResponseSerializer.descriptor)
        }
    }

    companion object {
        val serializers: Array<Lazy<*>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, DefaultLocalValueProvider(28)))
    }
}
