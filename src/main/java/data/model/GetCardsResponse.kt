package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * cards defaults to empty, sbpInfo to null.
 */
@Serializable(with = GetCardsResponseSerializer::class)
data class GetCardsResponse(
    val cards: List<CardDto> = emptyList(),
    val sbpInfo: List<SbpInfoDto>? = null,
) {
    /** Called by GetCardsResponseSerializer; an absent element takes its default. */
    constructor(seen: Int, cards: List<*>?, sbpInfo: List<*>?) : this(
        if (seen and 1 == 0) emptyList() else cards as List<CardDto>,
        if (seen and 2 == 0) null else sbpInfo as List<SbpInfoDto>?
    )

    companion object {
        /** Child serializers by element index, read by GetCardsResponseSerializer. */
        val fieldSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CardDtoSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SbpInfoDtoSerializer) }
        )
    }
}
