/*
 * A data class for app upgrade properties: a name, a nullable isEnabled and a nullable version. It
 * extends ModelBase and is bound to EmptyItemSerializer both through the annotation and through
 * the companion's serializer() function.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = EmptyItemSerializer::class)
data class UpgradeAppPropertiesDto internal constructor(
    override val name: String,
    override val isEnabled: Boolean?,
    val version: String?
) : ModelBase() {

    companion object {
        fun serializer(): GeneratedSerializer<UpgradeAppPropertiesDto> {
            return EmptyItemSerializer
        }
    }
}
