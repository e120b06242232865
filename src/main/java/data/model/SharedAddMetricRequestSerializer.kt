/*
 * Wraps one MetricDto under the single key metric and hands the nested object to
 * MetricDtoSerializer in both directions. A request decodes only when the metric key is present
 * and, inside it, all four metric keys are present, as MetricDtoSerializer requires.
 */
package data.model

import kotlinx.serialization.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SharedAddMetricRequestSerializer : GeneratedSerializer<SharedAddMetricRequest> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.valvotra.bnpl.network.dto.SharedAddMetricRequest") {
            // The nested element reuses MetricDtoSerializer's descriptor, which keeps the outer
            // and inner structures in step.
            element("metric", MetricDtoSerializer.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        MetricDtoSerializer
    )

    override fun serialize(
        encoder: Encoder,
        value: SharedAddMetricRequest
    ) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0,
                MetricDtoSerializer, value.metric
            )
        }
    }

    override fun deserialize(decoder: Decoder): SharedAddMetricRequest =
        decoder.decodeStructure(descriptor) {
            var metric: MetricDto? = null
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        metric = decodeSerializableElement(descriptor, 0,
                            MetricDtoSerializer, metric
                        )
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            // Without a metric key, the loop ends with metric still null, and
            // MissingFieldException names metric and this serial name.
            SharedAddMetricRequest(
                metric = metric ?: throw MissingFieldException("metric", descriptor.serialName)
            )
        }
}
