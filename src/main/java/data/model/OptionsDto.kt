package data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OptionsDto(
	@SerialName("cardId")
	val cardId:String,
	@SerialName("details")
	val details: TimestampedId,
	@SerialName("options")
	val options: List<OptionDto>? = null,
	@SerialName("special")
	val special:Special? = null
)
