/*
 * Gathers every API endpoint URL, feature flag and nested sub-environment into one serializable
 * configuration value.
 */
package app.environment

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field, including each nested
 * environment object, is present.
 */
@Serializable
data class Environment(
    val type: Environment2,
    val restAPIUrl: String,
    val restEcomAPIUrl: String,
    val gwSiteApiUrl: String,
    val pciDssApiUrl: String,
    val mrBinApiUrl: String,
    val mellelorUrl: String,
    val remoteConfigSource: CartMode,

    val envFrc: EnvFrc,
    val envBrc: EnvBrc,

    val isUseDefaultScreensConfig: Boolean,
    val isUseProdEnvironmentAuthId: Boolean,

    val envZaltaFen: EnvZaltaFen,
    val envAlfaId: EnvAlfaId,
    val envTinkoffId: EnvTinkoffId,
    val strapiRestApiUrl: String
)
