/*
 * Converts OrderDto to and from a structured format with kotlinx.serialization, element by
 * element, through an 18-element descriptor. deserialize loops over the element indexes the
 * decoder reports, keeps each value in a local and records its index in a bitmask, then hands the
 * mask and every local to OrderDto's mask-taking constructor. serialize writes the required
 * elements unconditionally and writes each optional one only when the format asks for defaults or
 * the value differs from the default it is compared with. Element indexes tie together the
 * descriptor order, childSerializers, the when-branches and the OrderDto.serializers slots, so all
 * four must change together.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object OrderDtoSerializer : GeneratedSerializer<OrderDto> {
    /**
     * The count 18 must equal the number of addElement calls. Each call's second argument is
     * isOptional, so only id, sourceId, isActive and partner are marked required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.network.dto.GetOrdersResponse.OrderDto",
        this, 18
    ).apply { addElement("id", false) }
      .apply {
          // The key sourceId is decoded into the local orderNumber and written from
          // value.orderNumber. Several elements below also have serial names that differ from
          // their property names.
          addElement(
              "sourceId",
              false
          )
      }.apply {
          addElement(
              "date",
              true
          )
      }.apply {
          addElement(
              "isActive",
              false
          )
      }.apply {
          // Indexes 4 to 8 (amount, unpaidSumPayments, paymentsAll, paymentsPending,
          // paymentsOverdue) map to orderAmount, remainingAmount, totalPayments, remainingPayments
          // and withOverdue purely by position.
          addElement(
              "amount",
              true
          )
      }.apply {
          addElement(
              "unpaidSumPayments",
              true
          )
      }.apply {
          addElement(
              "paymentsAll",
              true
          )
      }.apply {
          addElement(
              "paymentsPending",
              true
          )
      }.apply {
          addElement(
              "paymentsOverdue",
              true
          )
      }.apply {
          addElement(
              "nextPaymentAmount",
              true
          )
      }.apply {
          addElement(
              "marker",
              true
          )
      }.apply {
          addElement(
              "items",
              true
          )
      }.apply {
          addElement(
              "partner",
              false
          )
      }.apply {
          addElement(
              "isEarlyRepaymentAvailable",
              true
          )
      }.apply {
          addElement(
              "isSplitAvailable",
              true
          )
      }.apply {
          addElement(
              "isShiftAvailable",
              true
          )
      }.apply {
          addElement(
              "isRestructuringAvailable",
              true
          )
      }.apply {
          addElement(
              "isFullPayment",
              true
          )
      }

    /**
     * Entry i serves descriptor element i. The date and items entries come from
     * OrderDto.serializers slots 2 and 11, and the date entry is made nullable to match the
     * nullable property.
     */
    final override fun childSerializers(): Array<KSerializer<*>> = kotlin.arrayOf(
        String.serializer(),
        String.serializer(),
        (OrderDto.`serializers`.get(2)!!.value as KSerializer<ZonedDateTime>).nullable,
        Boolean.serializer(),
        Double.serializer(),
        Double.serializer(),
        Int.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        Double.serializer().nullable,
        String.serializer(),
        OrderDto.`serializers`.get(11)!!.value,
        PartnerDtoSerializer,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer().nullable
    )

    final override fun deserialize(decoder: Decoder): OrderDto {
        val descriptor: SerialDescriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // These starting values are only placeholders; the mask, not these values, tells the
        // OrderDto constructor which elements were actually read.
        var id: String? = null
        var orderNumber: String? = null
        var date: ZonedDateTime? = null
        var isActive: Boolean = false
        var orderAmount: Double = 0.0
        var remainingAmount: Double = 0.0
        var totalPayments: Int = 0
        var remainingPayments: Int = 0
        var withOverdue: Boolean = false
        var nextPaymentAmount: Double? = null
        var marker: String? = null
        var items: List<ItemDto>? = null
        var partner: PartnerDto? = null
        var isEarlyRepaymentAvailable: Boolean = false
        var isSplitAvailable: Boolean = false
        var isShiftAvailable: Boolean = false
        var isRestructuringAvailable: Boolean = false
        var isFullPayment: Boolean? = null
        var parsingContinue: Boolean = true
        // Reading element i sets bit 1 shl i. For example, index 9 sets 512, and reading only id
        // and partner gives 1 or 4096 = 4097.
        var seenMask = 0
        while (parsingContinue) {
            // The decoder reports indexes in input order, not descriptor order, so elements may
            // arrive in any sequence. -1 is CompositeDecoder.DECODE_DONE and ends the loop.
            val parsedTokens: Int = input.decodeElementIndex(descriptor)
            // Any index outside 0..17 throws UnknownFieldException, so this when must grow
            // together with the descriptor.
            when (parsedTokens) {
                -1 -> parsingContinue = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    orderNumber = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    // The cast is unchecked, which the object-level Suppress allows.
                    // decodeNullableSerializableElement handles an explicit null itself, so the
                    // non-nullable serializer from slot 2 is enough here.
                    date = input.decodeNullableSerializableElement(
                        descriptor, 2,
                        OrderDto.`serializers`.get(2)!!.value as KSerializer<ZonedDateTime>,
                        date
                    )
                    seenMask = seenMask or 4
                }

                3 -> {
                    isActive = input.decodeBooleanElement(descriptor, 3)
                    seenMask = seenMask or 8
                }

                4 -> {
                    orderAmount = input.decodeDoubleElement(descriptor, 4)
                    seenMask = seenMask or 16
                }

                5 -> {
                    remainingAmount = input.decodeDoubleElement(descriptor, 5)
                    seenMask = seenMask or 32
                }

                6 -> {
                    totalPayments = input.decodeIntElement(descriptor, 6)
                    seenMask = seenMask or 64
                }

                7 -> {
                    remainingPayments = input.decodeIntElement(descriptor, 7)
                    seenMask = seenMask or 128
                }

                8 -> {
                    withOverdue = input.decodeBooleanElement(descriptor, 8)
                    seenMask = seenMask or 256
                }

                9 -> {
                    nextPaymentAmount = input.decodeNullableSerializableElement(
                        descriptor,
                        9, Double.serializer(),
                        nextPaymentAmount
                    )
                    seenMask = seenMask or 512
                }

                10 -> {
                    marker = input.decodeStringElement(descriptor, 10)
                    seenMask = seenMask or 1024
                }

                11 -> {
                    // items is decoded with the List<ItemDto> serializer from slot 11, and its
                    // current value is passed as the previous-value argument.
                    items = input.decodeSerializableElement(
                        descriptor,
                        11,
                        OrderDto.`serializers`.get(11)!!.value as KSerializer<List<ItemDto>>,
                        items
                    )
                    seenMask = seenMask or 2048
                }

                12 -> {
                    // partner is required in the descriptor. Its serializer is named directly
                    // instead of being read from OrderDto.serializers.
                    partner = input.decodeSerializableElement(
                        descriptor, 12,
                        PartnerDtoSerializer,
                        partner
                    )
                    seenMask = seenMask or 4096
                }

                13 -> {
                    isEarlyRepaymentAvailable = input.decodeBooleanElement(descriptor, 13)
                    seenMask = seenMask or 8192
                }

                14 -> {
                    isSplitAvailable = input.decodeBooleanElement(descriptor, 14)
                    seenMask = seenMask or 16384
                }

                15 -> {
                    isShiftAvailable = input.decodeBooleanElement(descriptor, 15)
                    seenMask = seenMask or 32768
                }

                16 -> {
                    isRestructuringAvailable = input.decodeBooleanElement(descriptor, 16)
                    seenMask = seenMask or 65536
                }

                17 -> {
                    isFullPayment = input.decodeNullableSerializableElement(
                        descriptor,
                        17, Boolean.serializer(),
                        isFullPayment
                    )
                    seenMask = seenMask or 131072
                }

                else -> throw UnknownFieldException(parsedTokens)
            }
        }
        // endStructure has to run after the loop and before the object is built, so the decoder
        // can close the structure it opened in beginStructure.
        input.endStructure(descriptor)
        // The mask comes first, followed by the elements in descriptor index order; the
        // constructor uses the mask to tell absent elements from ones that were read.
        return OrderDto(
            seenMask, id, orderNumber, date, isActive, orderAmount, remainingAmount, totalPayments,
            remainingPayments, withOverdue, nextPaymentAmount, marker, items, partner,
            isEarlyRepaymentAvailable, isSplitAvailable, isShiftAvailable, isRestructuringAvailable, isFullPayment
        )
    }

    /**
     * Elements are written in descriptor index order. Elements 0, 1, 3 and 12 are always written;
     * each other element first passes a shouldEncodeElementDefault-or-non-default test.
     */
    final override fun serialize(encoder: Encoder, value: OrderDto) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.orderNumber)
        // shouldEncodeElementDefault is true when the format is configured to encode defaults;
        // otherwise date is written only when it is non-null.
        if (output.shouldEncodeElementDefault(descriptor, 2) ||
            value.date != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor, 2,
                OrderDto.`serializers`.get(2)!!.value as KSerializer<ZonedDateTime>,
                value.date
            )
        }
        output.encodeBooleanElement(descriptor, 3, value.isActive)
        // Double.compare decides this, not ==. Double.compare(-0.0, 0.0) is -1, so an amount of
        // -0.0 is written while 0.0 is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 4) ||
            java.lang.Double.compare(
                value.orderAmount,
                0.0
            ) != 0
        ) {
            output.encodeDoubleElement(descriptor, 4, value.orderAmount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) ||
            java.lang.Double.compare(
                value.remainingAmount,
                0.0
            ) != 0
        ) {
            output.encodeDoubleElement(descriptor, 5, value.remainingAmount)
        }
        // totalPayments is skipped only when it equals -1, so a value of 0 is still written.
        // remainingPayments follows the same rule.
        if (output.shouldEncodeElementDefault(descriptor, 6) ||
            value.totalPayments != -1
        ) {
            output.encodeIntElement(descriptor, 6, value.totalPayments)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) ||
            value.remainingPayments != -1
        ) {
            output.encodeIntElement(descriptor, 7, value.remainingPayments)
        }
        // This and the boolean flags below are skipped when false and written when true.
        if (output.shouldEncodeElementDefault(descriptor, 8) ||
            value.withOverdue
        ) {
            output.encodeBooleanElement(descriptor, 8, value.withOverdue)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) ||
            value.nextPaymentAmount != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor, 9,
                Double.serializer(), value.nextPaymentAmount
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) ||
            value.marker != ""
        ) {
            output.encodeStringElement(descriptor, 10, value.marker)
        }
        // != on lists compares contents, so any empty items list is skipped, whatever its list
        // class.
        if (output.shouldEncodeElementDefault(descriptor, 11) ||
            value.items != emptyList<ItemDto>()
        ) {
            output.encodeSerializableElement(
                descriptor, 11,
                OrderDto.`serializers`.get(11)!!.value as KSerializer<List<ItemDto>>, value.items
            )
        }
        // partner is required, so it is written even when the format does not encode defaults.
        output.encodeSerializableElement(
            descriptor, 12,
            PartnerDtoSerializer, value.partner
        )
        if (output.shouldEncodeElementDefault(descriptor, 13) ||
            value.isEarlyRepaymentAvailable
        ) {
            output.encodeBooleanElement(descriptor, 13, value.isEarlyRepaymentAvailable)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) ||
            value.isSplitAvailable
        ) {
            output.encodeBooleanElement(descriptor, 14, value.isSplitAvailable)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) ||
            value.isShiftAvailable
        ) {
            output.encodeBooleanElement(descriptor, 15, value.isShiftAvailable)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) ||
            value.isRestructuringAvailable
        ) {
            output.encodeBooleanElement(descriptor, 16, value.isRestructuringAvailable)
        }
        // Only null counts as the default here: a null isFullPayment is skipped, while false is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 17) ||
            value.isFullPayment != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor, 17,
                Boolean.serializer(), value.isFullPayment
            )
        }
        output.endStructure(descriptor)
    }

    /**
     * OrderDto has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
