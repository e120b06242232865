package app.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where the app's remote config is loaded from: [EnvFrc] or [EnvBrc] of the environment.
 */
@Serializable
@SerialName("com.valvotra.bnpl.environment.api.Environment.RemoteConfigSource")
enum class CartMode {
    FRC,
    BRC,
}
