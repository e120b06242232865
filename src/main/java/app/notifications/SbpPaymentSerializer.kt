/*
 * Encodes and decodes SbpPayment as a structure of id, statusName and status using
 * kotlinx.serialization. Both directions address fields by descriptor indices 0 to 2, so the
 * descriptor, the when branches and the encode calls must stay in the same order. status uses the
 * serializer held at SbpPayment.childSerializers[2].
 */
package app.notifications

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SbpPaymentSerializer : GeneratedSerializer<SbpPayment> {

    /**
     * The element count 3 must match the addElement calls; false marks each element as not
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.data.local.SbpPayment", this, 3)
            .also {
                it.addElement("id", false)
                it.addElement("statusName", false)
                it.addElement("status", false)
            }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SbpPayment {
        var composite = decoder.beginStructure(descriptor)
        var reading = true
        // Records which fields were seen: id sets 1, statusName 2 and status 4, so reading only id
        // and status gives 5. Fields that are never read stay null.
        var mask = 0
        var id: String? = null
        var statusName: String? = null
        var status: PaymentStatus? = null
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    statusName = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    // The current status is passed as the previous value to the child serializer.
                    status = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        SbpPayment.childSerializers[2].value as KSerializer<PaymentStatus>,
                        status
                    )
                    mask = mask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        @Suppress("DEPRECATION")
        return SbpPayment(mask, id, statusName, status)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SbpPayment) {
        var composite = encoder.beginStructure(descriptor)
        // All three fields are written in index order, with none skipped.
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.statusName)
        composite.encodeSerializableElement(
            descriptor,
            2,
            SbpPayment.childSerializers[2].value as KSerializer<PaymentStatus>,
            value.status
        )
        composite.endStructure(descriptor)
    }

    /**
     * String serializers for id and statusName, then the shared status serializer, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), SbpPayment.childSerializers[2].value)
}
