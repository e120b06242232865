package app.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The environment's type, found from the tenant part of the REST API host ([codeName]); a tenant
 * that names no type is [CUSTOM].
 */
@Serializable
@SerialName("com.valvotra.bnpl.environment.api.Environment.Type")
enum class Environment2(val codeName: String) {
    PROD("prod"),
    CUSTOM("custom"),
}
