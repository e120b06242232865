/*
 * Serializer for Address with four String elements in index order: id, partnerName, partnerLogoUrl
 * and a nullable, optional docUrl. In deserialize, p0 is the seen-bit mask rather than a value,
 * and p0tmp to p3tmp hold the decoded strings. The first three elements set bits 1, 2 and 4 and
 * are all required, while docUrl sets bit 8 and may be absent. Serialize always writes the three
 * required strings, and writes docUrl only when it is non-null or when the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PostPaymentScheduleAllPartnerDtoSerializer : GeneratedSerializer<Address> {
    override val descriptor: SerialDescriptor

    init {
        val d = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleAllResponseDto.PartnerDto", this, 4)
        d.addElement("id", false)
        d.addElement("partnerName", false)
        d.addElement("partnerLogoUrl", false)
        // true marks docUrl as optional, and if it is absent it stays null.
        d.addElement("docUrl", true)
        descriptor = d
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = StringSerializer
        // Three plain String serializers come first, then a nullable one, matching indices 0 to 3.
        return arrayOf(s, s, s, s.nullable)
    }
    override fun deserialize(decoder: Decoder): Address {
        var p0 = 0
        var p0tmp = null as String?
        var p1tmp = null as String?
        var p2tmp = null as String?
        var p3tmp = null as String?
        val c = decoder.beginStructure(descriptor)
        var flag = true
        while (flag) {
            val index = c.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw UnknownFieldException(index)
                            }
                            // docUrl goes through the nullable path so that an explicit null is
                            // accepted, and the earlier value is passed as the previous value in
                            // case the key repeats.
                            p3tmp = c.decodeNullableSerializableElement(descriptor, 3, StringSerializer, p3tmp)
                            p0 = p0 or 8
                        } else {
                            p2tmp = c.decodeStringElement(descriptor, 2)
                            p0 = p0 or 4
                        }
                    } else {
                        p1tmp = c.decodeStringElement(descriptor, 1)
                        p0 = p0 or 2
                    }
                } else {
                    p0 = p0 or 1
                    p0tmp = c.decodeStringElement(descriptor, 0)
                }
            } else {
                flag = false
            }
        }
        c.endStructure(descriptor)
        // Throws when a required element was not read.
        if ((p0 and 7) != 7) throwMissingFieldException(p0, 7, descriptor)
        // The !! on the three required strings cannot fail after the mask check.
        return Address(p0tmp!!, p1tmp!!, p2tmp!!, p3tmp)
    }
    override fun serialize(encoder: Encoder, value: Address) {
        val a = value
        val c2 = encoder.beginStructure(descriptor)
        c2.encodeStringElement(descriptor, 0, a.id)
        c2.encodeStringElement(descriptor, 1, a.partnerName)
        c2.encodeStringElement(descriptor, 2, a.partnerLogoUrl)
        val x = c2.shouldEncodeElementDefault(descriptor, 3)
        val d = a.docUrl
        if (x || d != null) {
            c2.encodeNullableSerializableElement(descriptor, 3, StringSerializer, d)
        }
        c2.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
