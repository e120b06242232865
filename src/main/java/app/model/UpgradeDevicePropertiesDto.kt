/*
 * A data class for device upgrade properties with a name and nullable isEnabled, version and
 * count, extending ModelBase. The annotation and the companion's serializer() both point to
 * GroupSerializer, whose deserialize requires all four keys.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = GroupSerializer::class)
data class UpgradeDevicePropertiesDto internal constructor(
    override val name: String,
    override val isEnabled: Boolean?,
    val version: String?,
    val count: Int?
) : ModelBase() {

    companion object {

        public fun serializer(): GeneratedSerializer<UpgradeDevicePropertiesDto> = GroupSerializer
    }
}
