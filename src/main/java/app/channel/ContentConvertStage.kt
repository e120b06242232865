/*
 * Flow collector stage that turns each emitted converter object into content read from the
 * channel, using the stored charset and type info. The result goes on to the next collector.
 */
package app.channel

import app.parser.ContentParser
import app.reader.ChannelContentReader
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

internal class ContentConvertStage(
    val next: FlowCollector<Any?>,
    val charset: Charset,
    val typeInfo: TypeInfo,
    val channel: ByteReadChannel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        next.emit(
            when (kind) {
                // Kind 0 casts the value to ChannelContentReader and any other kind casts it to
                // ContentParser, so a value of the other type throws ClassCastException.
                0 -> (value as ChannelContentReader).read(charset, typeInfo, channel)
                else -> (value as ContentParser).parse(charset, typeInfo, channel)
            },
        )
    }
}
