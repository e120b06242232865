/*
 * Converts CorePropertiesDto to and from a fourteen-element structure in which every value is
 * nullable but every key is required. Decoding keeps one local per element and a bit mask with bit
 * n for element index n, filled as the decoder reports indices in whatever order the input holds
 * them; after the structure ends, the mask must equal 16383, all fourteen bits. Encoding writes
 * all fourteen elements in index order, passing nulls to the encoder as well. The two Duration
 * properties travel through DurationAsSecondsSerializer under element names that add a Seconds
 * suffix.
 */
package app.model

import app.serialization7.DurationAsSecondsSerializer
import kotlin.time.Duration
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
object MixedItemSerializer : GeneratedSerializer<CorePropertiesDto> {
  /**
   * The serial name and element names are what the format matches against; the element names at
   * indices 0 and 10 differ from the Kotlin property names they fill.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.CorePropertiesDto",
      MixedItemSerializer, 14).apply {
    // Each false marks the element as not optional, which is why an absent key fails decoding even
    // though null is an allowed value.
    addElement("autoCloseSuccessDialogAfterSeconds", false)
    addElement("faqUrl", false)
    addElement("offerUrl", false)
    addElement("optionsLegalTermsUrl", false)
    addElement("shopsUrl", false)
    addElement("pdfViewerUrl", false)
    addElement("isShopsStartScreen", false)
    addElement("countReviewBanner", false)
    addElement("needReviewAfterAppInstallDays", false)
    addElement("checkTimeValvotraSwitchOff", false)
    addElement("earlyRepaymentSbpStatusRequestIntervalSeconds", false)
    addElement("partnerProxy", false)
    addElement("sbpHideOtherServiceButtonJs", false)
    addElement("videoFeedUrl", false)
  }

  /**
   * The order must follow the element indices above, since the descriptor takes element
   * descriptors from this array by position: Duration entries sit at 0 and 10, Int entries at 7 to
   * 9.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(DurationAsSecondsSerializer.nullable,
        String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, Boolean.serializer().nullable,
        Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable,
        DurationAsSecondsSerializer.nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable)
  }

  override fun deserialize(decoder: Decoder): CorePropertiesDto {
    val descriptor = this.descriptor
    val c = decoder.beginStructure(descriptor)
    var flags = 0
    var duration2: Duration? = null
    var str5: String? = null
    var str6: String? = null
    var str7: String? = null
    var str8: String? = null
    var str9: String? = null
    var isShops: Boolean? = null
    var reviewBannerCount: Int? = null
    var reviewDays: Int? = null
    var valvotraSwitchOffCheckTime: Int? = null
    var sbpInterval: Duration? = null
    var partnerProxy: String? = null
    var sbpHideJs: String? = null
    var videoFeedUrl: String? = null
    loop@ while (true) {
      // Branch order is irrelevant because decodeElementIndex returns the descriptor index and
      // DECODE_DONE ends the loop; any other index throws UnknownFieldException.
      when (val t = c.decodeElementIndex(descriptor)) {
        3 -> {
          // Here each bit is set before its value is decoded; if decoding throws, the exception
          // leaves deserialize, so the early bit never affects a returned object.
          flags = flags or 8
          str7 = c.decodeNullableSerializableElement(descriptor, 3, String.serializer(), str7)
        }
        CompositeDecoder.DECODE_DONE -> break@loop
        6 -> {
          flags = flags or 64
          isShops = c.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), isShops)
        }
        1 -> {
          flags = flags or 2
          str5 = c.decodeNullableSerializableElement(descriptor, 1, String.serializer(), str5)
        }
        4 -> {
          flags = flags or 16
          str8 = c.decodeNullableSerializableElement(descriptor, 4, String.serializer(), str8)
        }
        0 -> {
          flags = flags or 1
          duration2 = c.decodeNullableSerializableElement(descriptor, 0, DurationAsSecondsSerializer,
              duration2)
        }
        2 -> {
          flags = flags or 4
          str6 = c.decodeNullableSerializableElement(descriptor, 2, String.serializer(), str6)
        }
        5 -> {
          flags = flags or 32
          str9 = c.decodeNullableSerializableElement(descriptor, 5, String.serializer(), str9)
        }
        7 -> {
          flags = flags or 128
          reviewBannerCount = c.decodeNullableSerializableElement(descriptor, 7, Int.serializer(),
              reviewBannerCount)
        }
        8 -> {
          flags = flags or 256
          reviewDays = c.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), reviewDays)
        }
        9 -> {
          flags = flags or 512
          valvotraSwitchOffCheckTime = c.decodeNullableSerializableElement(descriptor, 9,
              Int.serializer(), valvotraSwitchOffCheckTime)
        }
        // Element 10 sets 1 shl 10, which is 1024; across indices 0 to 13 the bit for index n is 2
        // to the power n.
        10 -> {
          flags = flags or 1024
          sbpInterval = c.decodeNullableSerializableElement(descriptor, 10,
              DurationAsSecondsSerializer, sbpInterval)
        }
        11 -> {
          flags = flags or 2048
          partnerProxy = c.decodeNullableSerializableElement(descriptor, 11, String.serializer(),
              partnerProxy)
        }
        12 -> {
          flags = flags or 4096
          sbpHideJs = c.decodeNullableSerializableElement(descriptor, 12, String.serializer(),
              sbpHideJs)
        }
        13 -> {
          flags = flags or 8192
          videoFeedUrl = c.decodeNullableSerializableElement(descriptor, 13, String.serializer(),
              videoFeedUrl)
        }
        else -> throw UnknownFieldException(t)
      }
    }
    c.endStructure(descriptor)
    // All fourteen elements are required.
    if ((flags and 16383) != 16383) {
      // 16383 is 2 to the 14 minus 1. Example: input with every key but videoFeedUrl gives flags
      // 8191, and 8191 and 16383 is 8191, so this throws.
      throwMissingFieldException(flags, 16383, descriptor)
    }
    // Arguments are positional and follow element index order, so str5 through str9 fill faqUrl
    // through pdfViewerUrl.
    return CorePropertiesDto(duration2, str5, str6, str7, str8, str9, isShops, reviewBannerCount, reviewDays, valvotraSwitchOffCheckTime, sbpInterval, partnerProxy, sbpHideJs, videoFeedUrl)
  }

  override fun serialize(encoder: Encoder, value: CorePropertiesDto) {
    val descriptor = this.descriptor
    val c = encoder.beginStructure(descriptor)
    // Every element is written, also when its value is null, in the same index order the
    // descriptor declares.
    c.encodeNullableSerializableElement(descriptor, 0, DurationAsSecondsSerializer,
        value.autoCloseSuccessDialogAfter)
    c.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.faqUrl)
    c.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.offerUrl)
    c.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.optionsLegalTermsUrl)
    c.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.shopsUrl)
    c.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.pdfViewerUrl)
    c.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.isShopsStartScreen)
    c.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.countReviewBanner)
    c.encodeNullableSerializableElement(descriptor, 8, Int.serializer(),
        value.needReviewAfterAppInstallDays)
    c.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.checkTimeValvotraSwitchOff)
    c.encodeNullableSerializableElement(descriptor, 10, DurationAsSecondsSerializer,
        value.earlyRepaymentSbpStatusRequestInterval)
    c.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.partnerProxy)
    c.encodeNullableSerializableElement(descriptor, 12, String.serializer(),
        value.sbpHideOtherServiceButtonJs)
    c.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.videoFeedUrl)
    c.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
