package widget.contentitem

import kotlinx.serialization.KSerializer

/**
 * The serializer the serialization plugin generates for GeneralSettingsDto, under the name the
 * widget content-item serializers use for it.
 */
object GeneralSettingsDtoSerializer : KSerializer<GeneralSettingsDto> by GeneralSettingsDto.serializer()
