/*
 * Converts OptionDto to and from a 27-element structure; the descriptor, childSerializers,
 * serialize and deserialize all share element indices, so a change to one must be mirrored in all
 * four. Only id, isApplied, price and priceMoney are required. Every other element has a default
 * that both directions agree on: null for most, false for isOverdue and isOptionPaidLoyalty, an
 * empty string for name and "not_initialized_from_backend" for optionStatus. Encoding skips an
 * optional element equal to its default unless the encoder asks for defaults. Decoding presets
 * each variable to that default, so a skipped element reads back unchanged.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@PublishedApi
internal object OptionDtoSerializer : GeneratedSerializer<OptionDto> { // GeneratedSerializer implements KSerializer
    /**
     * Element indices fixed here are the ones used everywhere below, and the isOptional flags tell
     * the format which keys may be absent; the four false flags match the four bits required at
     * the end of deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.OptionDto",
            this,
            27,
        ).also {
            it.addElement("id", isOptional = false)
            it.addElement("isApplied", isOptional = false)
            // Apart from price and priceMoney at indices 6 and 7, every element from here on is
            // optional, which is why decoding sets no presence bit for them.
            it.addElement("isOverdue", isOptional = true)
            it.addElement("code", isOptional = true)
            it.addElement("name", isOptional = true)
            it.addElement("text", isOptional = true)
            it.addElement("price", isOptional = false)
            it.addElement("priceMoney", isOptional = false)
            it.addElement("pricePoint", isOptional = true)
            it.addElement("paymentId", isOptional = true)
            it.addElement("shiftDaysAmount", isOptional = true)
            it.addElement("shiftPaymentsAmount", isOptional = true)
            it.addElement("isMaxDate", isOptional = true)
            it.addElement("paymentDate", isOptional = true)
            it.addElement("paymentDateFact", isOptional = true)
            it.addElement("splitPaymentsAmount", isOptional = true)
            it.addElement("newPaymentAmount", isOptional = true)
            it.addElement("group", isOptional = true)
            it.addElement("groupPriority", isOptional = true)
            it.addElement("daysNumbersChangePaymentSchedule", isOptional = true)
            it.addElement("validationErrorCode", isOptional = true)
            it.addElement("validationErrorDescription", isOptional = true)
            it.addElement("optionStatus", isOptional = true)
            it.addElement("isPaymentOptionLoyaltyPoints", isOptional = true)
            it.addElement("isAbleToBePaidWithPoints", isOptional = true)
            it.addElement("isOptionPaidLoyalty", isOptional = true)
            // special is the last element, index 26, which is why the element count passed above
            // is 27.
            it.addElement("special", isOptional = true)
        }

    /**
     * One serializer per element, in index order. Entries wrapped in nullable mark elements that
     * may carry an explicit null. isOverdue, optionStatus and isOptionPaidLoyalty are optional yet
     * non-nullable, so they can be left out but not sent as null. Indices 13 and 14 use whatever
     * lazySerializerAt returns for those indices, the same call serialize and deserialize make.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Double.serializer(),
            Double.serializer(),
            Int.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer().nullable,
            lazySerializerAt<ZonedDateTime>(13).nullable,
            lazySerializerAt<ZonedDateTime>(14).nullable,
            Int.serializer().nullable,
            Double.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer(),
            SpecialDto.serializer().nullable,
        )

    /**
     * Writes id, isApplied, price and priceMoney unconditionally. Every other element is written
     * only when it differs from its default, or when shouldEncodeElementDefault returns true for
     * its index, as Json does with encodeDefaults enabled.
     */
    override fun serialize(
        encoder: Encoder,
        value: OptionDto,
    ) {
        val structuredEncoder = encoder.beginStructure(descriptor)
        structuredEncoder.encodeStringElement(descriptor, 0, value.id)
        structuredEncoder.encodeBooleanElement(descriptor, 1, value.isApplied)
        // Booleans with a false default are written only when true, so an isOverdue of false is
        // normally left out of the output.
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 2) || value.isOverdue) {
            structuredEncoder.encodeBooleanElement(descriptor, 2, value.isOverdue)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 3) || value.code != null) {
            structuredEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.code)
        }
        // name defaults to an empty string, not null, so a null name differs from the default and
        // is written as an explicit null, while an empty name is omitted.
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 4) || value.name != "") {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                value.name,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 5) || value.text != null) {
            structuredEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.text)
        }
        // price and priceMoney are required and non-nullable, so they are always written, 0.0
        // included.
        structuredEncoder.encodeDoubleElement(descriptor, 6, value.price)
        structuredEncoder.encodeDoubleElement(descriptor, 7, value.priceMoney)
        if (structuredEncoder.shouldEncodeElementDefault(
                descriptor,
                8,
            ) || value.pricePoint != null
        ) {
            // Like the other nullable optional elements, a null pricePoint simply leaves the key
            // out unless defaults are requested.
            structuredEncoder.encodeNullableSerializableElement(descriptor, 8, Int.serializer(), value.pricePoint)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 9) || value.paymentId != null) {
            structuredEncoder.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.paymentId)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 10) || value.shiftDays != null) {
            structuredEncoder.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.shiftDays)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 11) || value.shiftPayments != null) {
            structuredEncoder.encodeNullableSerializableElement(descriptor, 11, Int.serializer(), value.shiftPayments)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 12) || value.isMaxShiftReached != null) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                12,
                Boolean.serializer(),
                value.isMaxShiftReached,
            )
        }
        // Element 13 carries paymentDatePlan under the serial name paymentDate; decoding reads it
        // back with the same lazySerializerAt index.
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 13) || value.paymentDatePlan != null) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                13,
                lazySerializerAt<ZonedDateTime>(13),
                value.paymentDatePlan,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 14) || value.paymentDateFact != null) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                14,
                lazySerializerAt<ZonedDateTime>(14),
                value.paymentDateFact,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 15) || value.splitPaymentsAmount != null) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                15,
                Int.serializer(),
                value.splitPaymentsAmount,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 16) || value.newPaymentAmount != null) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                16,
                Double.serializer(),
                value.newPaymentAmount,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 17) || value.group != null) {
            structuredEncoder.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.group)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 18) || value.groupPriority != null) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                18,
                Int.serializer(),
                value.groupPriority,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 19) ||
            value.daysNumbersChangePaymentSchedule != null
        ) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                19,
                Int.serializer(),
                value.daysNumbersChangePaymentSchedule,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 20) || value.validationErrorCode != null) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                20,
                String.serializer(),
                value.validationErrorCode,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 21) ||
            value.validationErrorDescription != null
        ) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                21,
                String.serializer(),
                value.validationErrorDescription,
            )
        }
        // optionStatus is non-nullable and defaults to "not_initialized_from_backend", so only a
        // different status is written; a status equal to that text is omitted and decodes back to
        // the same text.
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 22) ||
            value.optionStatus != "not_initialized_from_backend"
        ) {
            structuredEncoder.encodeStringElement(descriptor, 22, value.optionStatus)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 23) ||
            value.isPaymentOptionLoyaltyPoints != null
        ) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                23,
                Boolean.serializer(),
                value.isPaymentOptionLoyaltyPoints,
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 24) ||
            value.isAbleToBePaidWithPoints != null
        ) {
            structuredEncoder.encodeNullableSerializableElement(
                descriptor,
                24,
                Boolean.serializer(),
                value.isAbleToBePaidWithPoints,
            )
        }
        // Like isOverdue, isOptionPaidLoyalty is omitted when false.
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 25) || value.isOptionPaidLoyalty) {
            structuredEncoder.encodeBooleanElement(descriptor, 25, value.isOptionPaidLoyalty)
        }
        if (structuredEncoder.shouldEncodeElementDefault(descriptor, 26) || value.special != null) {
            structuredEncoder.encodeNullableSerializableElement(descriptor, 26, SpecialDto.serializer(), value.special)
        }

        // Closes the structure opened by beginStructure; a format such as Json writes its closing
        // brace here.
        structuredEncoder.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder yields them, keeping each one in a local
     * variable preset to its default. It builds the OptionDto only after the end marker and the
     * required-field check.
     */
    override fun deserialize(decoder: Decoder): OptionDto {
        var localId: String? = null
        var isApplied = false
        var isOverdue = false
        var code: String? = null
        // Starts as an empty string to match the rule serialize uses for name; an explicit null in
        // the input replaces it with null.
        var name: String? = ""
        var text: String? = null
        var price = 0.0
        var priceMoney = 0.0
        var pricePoint: Int? = null
        var paymentId: String? = null
        var shiftDays: Int? = null
        var shiftPayments: Int? = null
        var isMaxShiftReached: Boolean? = null
        var paymentDate: ZonedDateTime? = null
        var paymentDateFact: ZonedDateTime? = null
        var splitPaymentsAmount: Int? = null
        var newPaymentAmount: Double? = null
        var group: String? = null
        var groupPriority: Int? = null
        var daysNumbersChangePaymentSchedule: Int? = null
        var validationErrorCode: String? = null
        var validationErrorDescription: String? = null
        // Preset to the text serialize compares against, so an absent optionStatus ends up as that
        // text; it is declared nullable but only ever assigned non-null strings.
        var optionStatus: String? = "not_initialized_from_backend"
        var isPaymentOptionLoyaltyPoints: Boolean? = null
        var isAbleToBePaidWithPoints: Boolean? = null
        var isOptionPaidLoyalty = false
        var special: SpecialDto? = null
        // bits of the required elements that were read
        var seen = 0

        val structuredDecoder = decoder.beginStructure(descriptor)

        var index: Int
        var keepDecoding = true
        while (keepDecoding) {
            // decodeElementIndex returns the next element index or DECODE_DONE; any other value,
            // such as an index past 26, ends decoding with UnknownFieldException. The index is
            // captured so the else branch can report it.
            when (structuredDecoder.decodeElementIndex(descriptor).also { index = it }) {
                CompositeDecoder.DECODE_DONE -> keepDecoding = false
                0 -> {
                    localId = structuredDecoder.decodeStringElement(descriptor, 0)
                    // Each required element sets bit 1 shl index in seen: 0x1 for id, 0x2 for
                    // isApplied, 0x40 for price and 0x80 for priceMoney.
                    seen = seen or 0x1
                }
                1 -> {
                    isApplied = structuredDecoder.decodeBooleanElement(descriptor, 1)
                    seen = seen or 0x2
                }
                // Optional elements set no bit, so their absence is never an error; a missing
                // isOverdue stays false.
                2 -> isOverdue = structuredDecoder.decodeBooleanElement(descriptor, 2)
                // Nullable elements pass their current value as the previous value, and an
                // explicit null in the input stores null.
                3 ->
                    code = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        code,
                    )

                4 ->
                    name = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        name,
                    )

                5 ->
                    text = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        text,
                    )

                6 -> {
                    price = structuredDecoder.decodeDoubleElement(descriptor, 6)
                    // 0x40 is 1 shl 6, matching price's index; bits 2 to 5 stay unused because
                    // elements 2 to 5 are optional.
                    seen = seen or 0x40
                }
                7 -> {
                    priceMoney = structuredDecoder.decodeDoubleElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 ->
                    pricePoint = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        Int.serializer(),
                        pricePoint,
                    )

                9 ->
                    paymentId = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        String.serializer(),
                        paymentId,
                    )

                // Elements 10 to 12 land in shiftDays, shiftPayments and isMaxShiftReached, the
                // property names serialize reads, while their serial names are shiftDaysAmount,
                // shiftPaymentsAmount and isMaxDate.
                10 -> shiftDays = structuredDecoder.decodeNullableSerializableElement(
                    descriptor,
                    10,
                    Int.serializer(),
                    shiftDays,
                )

                11 ->
                    shiftPayments = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        Int.serializer(),
                        shiftPayments,
                    )

                12 ->
                    isMaxShiftReached = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        Boolean.serializer(),
                        isMaxShiftReached,
                    )

                // Element 13 is read into paymentDate but passed to the constructor as
                // paymentDatePlan.
                13 ->
                    paymentDate = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        lazySerializerAt<ZonedDateTime>(13),
                        paymentDate,
                    )

                14 ->
                    paymentDateFact = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        lazySerializerAt<ZonedDateTime>(14),
                        paymentDateFact,
                    )

                15 ->
                    splitPaymentsAmount =
                        structuredDecoder.decodeNullableSerializableElement(
                            descriptor,
                            15,
                            Int.serializer(),
                            splitPaymentsAmount,
                        )

                16 ->
                    newPaymentAmount = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        Double.serializer(),
                        newPaymentAmount,
                    )

                17 ->
                    group = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        String.serializer(),
                        group,
                    )

                18 ->
                    groupPriority = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        Int.serializer(),
                        groupPriority,
                    )

                19 ->
                    daysNumbersChangePaymentSchedule =
                        structuredDecoder.decodeNullableSerializableElement(
                            descriptor,
                            19,
                            Int.serializer(),
                            daysNumbersChangePaymentSchedule,
                        )

                20 ->
                    validationErrorCode = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        20,
                        String.serializer(),
                        validationErrorCode,
                    )

                21 ->
                    validationErrorDescription =
                        structuredDecoder.decodeNullableSerializableElement(
                            descriptor,
                            21,
                            String.serializer(),
                            validationErrorDescription,
                        )

                // Decoded as a non-null string, so unlike most optional elements, optionStatus has
                // no null form in the input.
                22 ->
                    optionStatus = structuredDecoder.decodeStringElement(
                        descriptor,
                        22,
                    )

                23 ->
                    isPaymentOptionLoyaltyPoints =
                        structuredDecoder.decodeNullableSerializableElement(
                            descriptor,
                            23,
                            Boolean.serializer(),
                            isPaymentOptionLoyaltyPoints,
                        )

                24 ->
                    isAbleToBePaidWithPoints = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        24,
                        Boolean.serializer(),
                        isAbleToBePaidWithPoints,
                    )

                // isOptionPaidLoyalty is likewise read as a plain boolean and stays false when
                // absent.
                25 -> isOptionPaidLoyalty = structuredDecoder.decodeBooleanElement(
                    descriptor,
                    25,
                )

                // Uses SpecialDto.serializer(), the same serializer listed for index 26 in
                // childSerializers and used by serialize.
                26 ->
                    special = structuredDecoder.decodeNullableSerializableElement(
                        descriptor,
                        26,
                        SpecialDto.serializer(),
                        special,
                    )

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs before the required-field check, so the decoder has consumed the whole
        // structure even when the check then throws.
        structuredDecoder.endStructure(descriptor)
        // id, isApplied, price and priceMoney have no defaults
        if ((seen and 0xC3) != 0xC3) {
            // Example: input with id, isApplied and price but no priceMoney gives seen 0x43; 0x43
            // masked with 0xC3 is 0x43, not 0xC3, so this throws with priceMoney reported missing.
            throwMissingFieldException(seen, 0xC3, descriptor)
        }
        // Passing the check means id was decoded, so localId!! holds a string; optionStatus!!
        // holds either the preset text or a decoded string.
        return OptionDto(
            id = localId!!,
            isApplied = isApplied,
            isOverdue = isOverdue,
            code = code,
            name = name,
            text = text,
            price = price,
            priceMoney = priceMoney,
            pricePoint = pricePoint,
            paymentId = paymentId,
            shiftDays = shiftDays,
            shiftPayments = shiftPayments,
            isMaxShiftReached = isMaxShiftReached,
            paymentDatePlan = paymentDate,
            paymentDateFact = paymentDateFact,
            splitPaymentsAmount = splitPaymentsAmount,
            newPaymentAmount = newPaymentAmount,
            group = group,
            groupPriority = groupPriority,
            daysNumbersChangePaymentSchedule = daysNumbersChangePaymentSchedule,
            validationErrorCode = validationErrorCode,
            validationErrorDescription = validationErrorDescription,
            optionStatus = optionStatus!!,
            isPaymentOptionLoyaltyPoints = isPaymentOptionLoyaltyPoints,
            isAbleToBePaidWithPoints = isAbleToBePaidWithPoints,
            isOptionPaidLoyalty = isOptionPaidLoyalty,
            special = special,
        )
    }

    /**
     * Empty because OptionDto takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
