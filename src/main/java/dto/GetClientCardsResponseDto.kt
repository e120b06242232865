package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * cardsInfo defaults to an empty list, so a response without the key decodes to no cards rather
 * than failing.
 */
@Serializable
data class GetClientCardsResponseDto(
    val cardsInfo: List<CardInfoDto> = emptyList()
) {
    /** Called by GetClientCardsResponseDtoSerializer; an absent cardsInfo decodes to an empty list. */
    constructor(seen: Int, cardsInfo: List<CardInfoDto>?) : this(
        if (seen and 1 == 0) emptyList() else cardsInfo!!
    )

    companion object {
        /** Child serializers by element index, read by GetClientCardsResponseDtoSerializer. */
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CardInfoDtoSerializer) }
        )
    }
}
