/*
 * Converts AddMetricRequest to and from a structure with a single element, "metric", whose value
 * is handled by MetricDtoSerializer2. Deserialize reads elements in the order the decoder reports
 * them and records the ones it has seen in a bit mask, which it passes to the AddMetricRequest
 * constructor. Serialize writes the metric element every time.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AddMetricRequestSerializer: GeneratedSerializer<AddMetricRequest> {
	/**
	 * The element count passed here must match the number of addElement calls, because the index
	 * each call assigns is the index that deserialize and serialize use.
	 */
	override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.AddMetricRequest", AddMetricRequestSerializer, 1) {
            init {
                addElement("metric")
            }
        }

	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(MetricDtoSerializer2)

	override fun deserialize(decoder: Decoder): AddMetricRequest {
		val descriptor = descriptor
		val dec = decoder.beginStructure(descriptor)
		var bitMask0 = 0
		var local0: MetricDto2? = null
		loop@ while (true) {
			val index = dec.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> break@loop
				0 -> {
					// local0 is passed back as the previous value, which matters only when the
					// metric key appears more than once in the input.
					local0 = dec.decodeSerializableElement(descriptor, index, MetricDtoSerializer2, local0)
					bitMask0 = bitMask0 or 0x1
				}
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// Bit 0x1 means metric was read. If the key is absent, the mask is 0 and local0 is still
		// null, and both go to the constructor.
		return AddMetricRequest(bitMask0, local0)
	}

	override fun serialize(encoder: Encoder, value: AddMetricRequest) {
		val output = encoder.beginStructure(descriptor)
		val obj = value
		output.encodeSerializableElement(descriptor, 0, MetricDtoSerializer2, obj.metric)
		output.endStructure(descriptor)
	}
}
