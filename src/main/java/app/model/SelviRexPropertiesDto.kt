/*
 * Serializable remote-config properties entry with a name, two nullable flags, and a nullable list
 * of counted items read from the key screen.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.SelviRexPropertiesDto")
data class SelviRexPropertiesDto(
    override val name: String,
    override val isEnabled: Boolean?,
    val active: Boolean?,
    @SerialName("screen")
    val screens: List<CountedItems>?
) : ModelBase()
