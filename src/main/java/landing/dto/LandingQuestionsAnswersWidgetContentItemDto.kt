/*
 * Questions-and-answers widget content item holding a title, a details list and optional general
 * settings.
 */
package landing.dto

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
data class LandingQuestionsAnswersWidgetContentItemDto(
    val title: String,
    val details: List<Any?>,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto {

    companion object {
        /**
         * QuestionsAnswersWidgetSerializer reads slot 1 with !! to obtain DetailDtoSerializer for
         * details, so that slot must stay non-null.
         */
        @JvmField
        val serializers: Array<Lazy<*>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { DetailDtoSerializer },
            null
        )
    }
}
