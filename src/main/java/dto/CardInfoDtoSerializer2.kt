/*
 * Converts card payment details to and from a structure with six string elements, matched to
 * CardInfoDto2's fields by position. The descriptor fixes the element names and indexes 0 to 5.
 * deserialize reads elements in whatever order the decoder reports them and records each one in a
 * bit mask, while serialize writes all six in index order. cvc at index 4 is a non-null string;
 * the other five may be null but must still be present when decoding.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object CardInfoDtoSerializer2 : GeneratedSerializer<CardInfoDto2> {
  /**
   * Every element is added with optional set to false, which is why the mask check after decoding
   * demands all six bits; the index order here must match childSerializers and the when branches
   * below.
   */
  override val descriptor: SerialDescriptor =
                                PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostBnplPaymentRequestDto.CardInfoDto",
                                this, 6).apply {
    addElement("cardNumber", false)
    addElement("validityPeriodMm", false)
    addElement("validityPeriodYy", false)
    addElement("cardHolderName", false)
    addElement("cvc", false)
    addElement("cardFullGuid", false)
  }

  /**
   * Entries follow descriptor indexes, and only index 4, cvc, has a non-nullable serializer.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable,
        String.serializer().nullable,
      String.serializer().nullable,
        String.serializer(),
      String.serializer().nullable)

  public override fun deserialize(decoder: Decoder): CardInfoDto2 {
    val `descriptor` = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var index = -1
    var isDone = false
    var seen = 0
    var field0: String? = null
    var field1: String? = null
    var field2: String? = null
    var field3: String? = null
    var field4: String? = null
    var field5: String? = null
    while (!isDone) {
      // Returns the index of the next element found in the input, or -1 once the structure ends,
      // so elements can arrive in any order.
      index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
         -1 -> isDone = true
          0 -> {
            // The result is assigned over field0, so if the key appears twice the later value is
            // the one kept.
            field0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0 ,
                String.serializer(), field0)
            // Bit n of seen marks element n as read; an explicit null still sets the bit, so a
            // null value counts as present.
            seen = seen or 1
          }
          1 -> {
            field1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1 ,
                String.serializer(), field1)
            seen = seen or 2
          }
          2 -> {
            field2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2 ,
                String.serializer(), field2)
            seen = seen or 4
          }
          3 -> {
            field3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3 ,
                String.serializer(), field3)
            seen = seen or 8
          }
          4 -> {
            // cvc is read as a plain string with no nullable wrapper, matching its non-null
            // serializer in childSerializers.
            field4 = compositeDecoder.decodeStringElement(descriptor, 4)
            seen = seen or 0x10
          }
          5 -> {
            field5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 5 ,
                String.serializer(), field5)
            seen = seen or 0x20
          }

        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before the mask check; for example, input lacking cardFullGuid
    // leaves seen at 0x1f, and (0x1f and 0x3f) is not 0x3f, so decoding fails with index 5
    // reported missing.
    compositeDecoder.endStructure(descriptor)
    // every element is required, including the nullable ones
    if ((seen and 0x3f) != 0x3f) throwMissingFieldException(seen, 0x3f, descriptor)
    return CardInfoDto2(field0, field1, field2, field3, field4!!, field5)
  }

  /**
   * All six elements are written unconditionally, nulls included, so the output always carries
   * every key that deserialize's full-mask check requires.
   */
  public override fun serialize(encoder: Encoder, `value`: CardInfoDto2) {
    val `descriptor` = this.descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.cardNumber)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.validityPeriodMm)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.validityPeriodYy)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.cardHolderName)
    compositeEncoder.encodeStringElement(descriptor, 4, value.cvc)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.cardFullGuid)
    compositeEncoder.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
