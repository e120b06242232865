/*
 * Records when and how often a client opened a screen. screenId, clientId and openedCount are
 * required, while lastOpenDateTime and openedCountPerSessions default to null. The secondary
 * constructor turns a seen-bit mask into those defaults, and the companion supplies a serializer
 * for each element.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Example: seen = 0x0B keeps the three required values and forces lastOpenDateTime and
 * openedCountPerSessions to null, whatever values are passed in.
 */
@Serializable
data class ScreenDataDto(
    val screenId: String,
    val clientId: Long,
    @Contextual val lastOpenDateTime: ZonedDateTime? = null,
    val openedCount: Int,
    val openedCountPerSessions: Int? = null,
) {
    /** Called by ScreenDataDtoSerializer; screenId, clientId and openedCount (mask 0xB) are required. */
    constructor(seen: Int, screenId: String?, clientId: Long, lastOpenDateTime: ZonedDateTime?, openedCount: Int, openedCountPerSessions: Int?) : this(
        screenId.also { if (0xB != (seen and 0xB)) throwMissingFieldException(seen, 0xB, ScreenDataDtoSerializer.descriptor) }!!,
        clientId,
        if (seen and 0x4 == 0) null else lastOpenDateTime,
        openedCount,
        if (seen and 0x10 == 0) null else openedCountPerSessions
    )

    companion object {
        // Slot 2 is resolved from the format's serializers module at run time with no fallback, so
        // the format must register a ZonedDateTime serializer; PUBLICATION lets racing threads
        // each build it but keeps one result.
        private val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(String.serializer()), lazyOf(Long.serializer()),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(ZonedDateTime::class, null, emptyArray()) },
            lazyOf(Int.serializer()), lazyOf(Int.serializer().nullable)
        )

        /** Child serializers by element index, read by ScreenDataDtoSerializer (slot 2: lastOpenDateTime, contextual). */
        fun serializers(): Array<Lazy<KSerializer<*>>> = childSerializers
    }
}

